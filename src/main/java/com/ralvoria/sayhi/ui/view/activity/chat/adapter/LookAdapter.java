/*
 * Binds LookData items into rows of icons with titles, where the whole list is shown as either
 * enabled or disabled. setEnabled changes that state and redraws every row. convert applies the
 * state as an overlay and a title colour, loads the icon through Glide at 40dp square, and
 * forwards row clicks to the base adapter's listener with the row's position.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.bean.LookData;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.BaseViewHolder;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil;

public class LookAdapter extends BaseAdapter<LookData, LookAdapter.LookViewHolder> {
    private boolean enabled;
    /**
     * Kept separately from the base adapter's context and used for colours and dp conversion.
     */
    private Context context4;
    private Fragment fragment;
    public LookAdapter(Context context, int initialSize, boolean enabled) {
        super(context, initialSize);
        this.context4 = context;
        this.enabled = enabled;
    }
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // convert reads the state for every row, so a full refresh is needed before rows already
        // on screen change.
        this.notifyDataSetChanged();
    }
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
    
    
    @Override
    protected void convert(LookViewHolder holder, final LookData data, final int position) {
        if (holder == null || data == null) {
            return;
        }
            if (this.isEnabled()) {
                holder.mLookforbid.setVisibility(View.INVISIBLE);
                holder.mTitle.setTextColor(context4.getResources().getColor(R.color.white));
            } else {
                holder.mLookforbid.setVisibility(View.VISIBLE);
                holder.mTitle.setTextColor(context4.getResources().getColor(R.color.gray_normal));
            }

        // 本地资源与网络资源判断
        if (!TextUtils.isEmpty(data.icon) && TextUtils.isDigitsOnly(data.icon)) {
            // A non-empty, digit-only icon is taken as a local resource id and anything else as a
            // URL or path; a digit string beyond int range makes Integer.valueOf throw
            // NumberFormatException.
            int i = Integer.valueOf(data.icon);
            if (fragment != null && !fragment.isDetached())
                Glide.with(fragment).load(Integer.valueOf(i)).asBitmap().override(DensityUtil.dp2px(context4, 40.0F), DensityUtil.dp2px(context4, 40.0F)).placeholder(R.mipmap.ic_launcher).into(holder.mLook);
        } else {
            // Only this branch keeps the downloaded source in the disk cache; the resource branch
            // above sets no disk cache strategy.
            if (fragment != null && !fragment.isDetached())
                Glide.with(fragment).load(data.icon).asBitmap().override(DensityUtil.dp2px(context4, 40.0F), DensityUtil.dp2px(context4, 40.0F)).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.ic_launcher).into(holder.mLook);
        }
        holder.mTitle.setText(data.title);
        // The position is the one captured at bind time and is not updated if items move without
        // the row being rebound.
        holder.mRoot.setOnClickListener(view -> {
            if (listener != null)
                listener.onItemClick(view, position);
        });
    }



    static class LookViewHolder extends BaseViewHolder {
        @BindView(R.id.item_look_forbid) ImageView mLookforbid;
        @BindView(R.id.item_look) ImageView mLook;
        @BindView(R.id.item_title) TextView mTitle;

        public LookViewHolder(View itemView) {
            super(itemView);
        }
    }
}
