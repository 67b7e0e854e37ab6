/*
 * Fills rows of a ranking list from HonourData items: rank number, avatar, nickname, gender icon,
 * a level badge, and an amount with an icon. The type passed to the constructor chooses between
 * two presentations of the amount. setFragment supplies the lifecycle owner that avatar loading
 * needs, and the level icon loader receives the same fragment. The badge is filled asynchronously,
 * after layout, and a tag on the view keeps late results from landing on a recycled row.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.BaseViewHolder;
import com.ralvoria.sayhi.misc.image.ImageCallback;
import com.ralvoria.sayhi.misc.image.ImageLoader;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.HonourData;

import de.hdodenhof.circleimageview.CircleImageView;

public class HonourAdapter extends BaseAdapter<HonourData, HonourAdapter.HonourHolder> {

    private Fragment fragment;
    /**
     * Value 1 prefixes the amount with a fixed label and uses the diamond icon; any other value
     * shows the bare amount with the glamour icon.
     */
    private int type;

    public HonourAdapter(Context context, int initialSize, int type) {
        super(context, initialSize);
        this.type = type;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void convert(HonourHolder holder, final HonourData data, int position) {
        if (holder == null || data == null) {
            return;
        }
        // Skipping the load leaves the avatar showing whatever a recycled holder last displayed.
        if (fragment != null && !fragment.isDetached())
            Glide.with(fragment).load(data.head).placeholder(R.mipmap.ic_launcher).into(holder.mHead);
        holder.mIndex.setText(data.rk + "");
        holder.mNickname.setText(data.nickname);

        // Tagging the badge with this item lets the asynchronous callback below tell whether the
        // holder has since been rebound to a different item.
        holder.mVip.setTag(R.id.item_vip, data);
        if (data.vip == 0) {
            holder.mVip.setVisibility(View.GONE);
        } else {
            // 适配等级图片
            holder.mVip.post(new Runnable() {
                @Override
                public void run() {
                    // Posting the work lets layout finish first, so these are the badge's measured
                    // size when the icon is requested at that size.
                    int width = holder.mVip.getMeasuredWidth();
                    int height = holder.mVip.getMeasuredHeight();
                    ImageLoader.loadLevelIcon(fragment, data.vip, new ImageCallback() {
                        @Override
                        public void onFinish(Object result) {
                            // A recycled holder now tagged with another item discards this result,
                            // so a slow load cannot paint the wrong badge.
                            if (holder.mVip.getTag(R.id.item_vip) != data) {
                                return;
                            }
                            showVipBadge((android.graphics.drawable.Drawable) result);
                        }
                        public void showVipBadge(android.graphics.drawable.Drawable iconDrawable) {
                            // The badge is made visible only here, after the icon arrives; a vip
                            // of 0 hides it instead.
                            holder.mVip.setVisibility(View.VISIBLE);
                            holder.mVip.setImageDrawable(iconDrawable);
                        }
                    }, width, height);
                }
            });
        }

        holder.mSex.setImageResource(data.sex == 1 ? R.drawable.icon_play_gender_male : R.drawable.icon_play_gender_female);
        String money = data.money;
        // Only an exactly empty string hides the amount; for example, type 1 with money "120"
        // shows the fixed label followed by 120.
        if (!"".equals(money)) {
            holder.mPrice.setVisibility(View.VISIBLE);
            holder.mPrice.setText((type == 1 ? "贡献" : "") + money);
        } else {
            holder.mPrice.setVisibility(View.GONE);
        }
        Drawable drawable = context.getResources()
                .getDrawable(type == 1 ? R.drawable.icon_chatroom_diamond : R.drawable.icon_chatroom_glamour);
        // setCompoundDrawables draws within the drawable's own bounds, so they are set to its
        // intrinsic size first; the default bounds are empty and would draw nothing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        holder.mPrice.setCompoundDrawables(null, null, drawable, null);
    }

    static class HonourHolder extends BaseViewHolder {
        @BindView(R.id.item_index)
        TextView mIndex;
        @BindView(R.id.item_head)
        CircleImageView mHead;
        @BindView(R.id.item_nickname)
        TextView mNickname;
        @BindView(R.id.item_sex)
        ImageView mSex;
        @BindView(R.id.item_vip)
        ImageView mVip;
        @BindView(R.id.item_price)
        TextView mPrice;

        public HonourHolder(View itemView) {
            super(itemView);
        }
    }
}
