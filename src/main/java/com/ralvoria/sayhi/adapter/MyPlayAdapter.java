/*
 * Shows the user's own service listings. convert fills each row with an image, title, star rating,
 * tag chips, order count, a styled price, and an operate control chosen from audit and order
 * state. The operate button calls toggleOrder, which asks the API to pause or resume orders; on
 * success it flips stop_order on the same item object and refreshes that row. A long press opens
 * PlayEditChooseDialog with the item and its position, and setActivity must be called before any
 * image loads.
 */
package com.ralvoria.sayhi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.BaseViewHolder;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.bean.MyPlayData;
import com.ralvoria.sayhi.ui.view.dialog.PlayEditChooseDialog;
import com.ralvoria.sayhi.widget.ratingbar.BaseRatingBar;
import com.ralvoria.sayhi.widget.roundedimageview.RoundedImageView;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;
import com.ralvoria.socigalgame.joying.basic.util.DrawableUtil;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 我的玩法Adapter
 */
public class MyPlayAdapter extends BaseAdapter<MyPlayData, MyPlayAdapter.MyPlayHolder> {

    /**
     * Used only to decide whether image loading is still worthwhile; when it is null or finishing,
     * no Glide request is made.
     */
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    public MyPlayAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(MyPlayHolder holder, MyPlayData data, int position) {
        // A null holder or item leaves the row exactly as it was.
        if (holder == null || data == null) {
            return;
        }

        if (activity != null && !activity.isFinishing()) {
            Glide.with(context).load(data.service_path)
                    .placeholder(R.mipmap.ic_launcher).into(holder.mImage);
        }
        holder.mTitle.setText(data.title);
        holder.mRatingbar.setRating(data.star);
        holder.mRatingText.setText(data.star + "");

        // Sizes are converted from dp once per bind and captured by the tag adapter below, which
        // builds one chip per entry of data.tags.
        final int strokeWidth = DensityUtil2.dp2px(context, 1);
        final int radius = DensityUtil2.dp2px(context, 2);
        final int padding = DensityUtil2.dp2px(context, 2);
        final int textColor = Color.parseColor("#747474");
        final int margin = DensityUtil2.dp2px(context, 3);
        holder.mTagFlow.setAdapter(new TagAdapter<MyPlayData.TagData>(data.tags) {
            @Override
            public View getView(FlowLayout parent, int position, MyPlayData.TagData tagData) {
                return createTagView(parent, position, tagData);
            }

            public View createTagView(FlowLayout parent, int itemPosition, MyPlayData.TagData tagData) {
                TextView view = new TextView(context);
                view.setTextColor(textColor);
                // A bare number passed to setTextSize is taken as sp.
                view.setTextSize(10);
                // Horizontal padding is twice the 2 dp base, giving 4 dp on each side and none
                // above or below.
                view.setPadding(padding * 2, 0, padding * 2, 0);
                view.setBackground(DrawableUtil.createStrokeBackground(radius, strokeWidth, Color.WHITE, textColor));
                view.setText(tagData.title);
                LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mlp.setMargins(margin, 0, margin, margin);
                view.setLayoutParams(mlp);
                // Chips with an empty or null title are still created but hidden with GONE, so
                // they take no space in the flow.
                if (TextUtils.isEmpty(tagData.title)) {
                    view.setVisibility(View.GONE);
                }
                return view;
            }
        });

        // Distance is always hidden in this list.
        holder.mDistance.setVisibility(View.GONE);

        holder.mOrder.setText("接单 " + data.order_count + "次");

        // The price is stored in cents as an integer and divided as a float, e.g. 1250 gives "¥
        // 12.5元" and 1000 gives "¥ 10.0元".
        String text = "¥ " + (1.0F * data.price / 100) + "元";
        SpannableString spannableString = new SpannableString(text);
        // The currency sign at index 0 is drawn at 10sp. Everything from index 1 up to the yuan
        // character is drawn at 16sp, so the amount stands out.
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 1, text.indexOf("元"),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), text.indexOf("元") + 1,
                text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.mPrice.setText(spannableString);

        // A recycled row may still carry the previous item's listener, so it is removed first;
        // branches that set no listener then leave the control inert.
        holder.mOperate.setOnClickListener(null);
        // Audit state is checked before order state. Values 0 and 2 show a red text label with no
        // background or action, whatever stop_order holds.
        if (data.is_audit == 0 || data.is_audit == 2) {
            holder.mOperate.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            holder.mOperate.setText(data.is_audit == 0 ? "审核中" : "审核失败");
            holder.mOperate.setTextSize(14);
            holder.mOperate.setTextColor(Color.rgb(255, 88, 89));
            holder.mOperate.setBackground(null);
        } else if (data.stop_order == 1) {
            holder.mOperate.setGravity(Gravity.CENTER);
            holder.mOperate.setText("开始接单");
            holder.mOperate.setTextSize(14);
            holder.mOperate.setTextColor(Color.BLACK);
            holder.mOperate.setBackground(DrawableUtil.createRoundBackground(DensityUtil2.dp2px(context, 4),
                    DrawableUtil.getColor(context, R.color.sayhi_text)));
            // The lambdas capture the bind-time position, which toggleOrder later uses to refresh
            // the row.
            holder.mOperate.setOnClickListener(v -> toggleOrder(data, position));
        } else if (data.stop_order == 0) {
            holder.mOperate.setGravity(Gravity.CENTER);
            holder.mOperate.setText("停止接单");
            holder.mOperate.setTextSize(14);
            holder.mOperate.setTextColor(Color.WHITE);
            holder.mOperate.setBackground(DrawableUtil.createRoundBackground(DensityUtil2.dp2px(context, 4),
                    Color.rgb(82, 79, 79)));
            holder.mOperate.setOnClickListener(v -> toggleOrder(data, position));
        } else {
            holder.mOperate.setText("");
        }

        holder.mUnit.setText("服务价格(" + data.units + ")");

        holder.mNormalRoot.setOnClickListener(v -> {
        });

        // Returning true consumes the long press. The item and its bind-time position are passed
        // to the started screen as extras.
        holder.mNormalRoot.setOnLongClickListener(v -> {
            context.startActivity(new Intent(context, PlayEditChooseDialog.class)
                    .putExtra("data", data).putExtra("position", position));
            return true;
        });

    }

    /**
     * Sends one request that depends on the current stop_order. For 0 it calls disablePlayOrder
     * and on success sets the flag to 1; for anything else it calls enablePlayOrder and sets it to
     * 0. The item changes in place only after success, and notifyItemChanged makes convert redraw
     * the button from the new value. A failure shows an error toast and changes nothing. Results
     * pass through RxTransformers for threading and result handling before reaching the
     * subscriber.
     */
    private void toggleOrder(MyPlayData data, int position) {
        // A negative position such as RecyclerView.NO_POSITION (-1) is rejected before any request
        // is made.
        if (data == null || position < 0) return;

        boolean start = data.stop_order == 0;
        if (start) {
            ApiClient.getApi().disablePlayOrder(data.id)
                    .compose(RxTransformers.applySchedulers())
                    .compose(RxTransformers.handleResult())
                    .subscribeWith(new NetworkSubscriber<List>() {

                        @Override
                        protected void onHandleSuccess(List list) {
                            onStopOrderSet(list);
                        }

                        protected void onStopOrderSet(List list) {
                            data.stop_order = 1;
                            notifyItemChanged(position);
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            ToastUtil.error(context, "操作失败").show();
                        }
                    });
        } else {
            ApiClient.getApi().enablePlayOrder(data.id)
                    .compose(RxTransformers.applySchedulers())
                    .compose(RxTransformers.handleResult())
                    .subscribeWith(new NetworkSubscriber<List>() {
                        @Override
                        protected void onHandleSuccess(List list) {
                            onStartOrderSet(list);
                        }

                        protected void onStartOrderSet(List list) {
                            data.stop_order = 0;
                            notifyItemChanged(position);
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            ToastUtil.error(context, "操作失败").show();
                        }
                    });
        }
    }

    /**
     * The fields are package-private so the binding class can assign them from the row layout ids.
     */
    static class MyPlayHolder extends BaseViewHolder {
        @BindView(R.id.item_normal_root)
        View mNormalRoot;
        @BindView(R.id.item_unit)
        TextView mUnit;
        @BindView(R.id.item_image)
        RoundedImageView mImage;
        @BindView(R.id.item_ratingbar)
        BaseRatingBar mRatingbar;
        @BindView(R.id.item_rating_text)
        TextView mRatingText;
        @BindView(R.id.item_operate)
        TextView mOperate;
        @BindView(R.id.item_title)
        TextView mTitle;
        @BindView(R.id.item_distance)
        TextView mDistance;
        @BindView(R.id.item_order)
        TextView mOrder;
        @BindView(R.id.item_price)
        TextView mPrice;
        @BindView(R.id.item_tag_flow)
        TagFlowLayout mTagFlow;

        public MyPlayHolder(View view) {
            super(view);
        }
    }


    /**
     * The whole item view must be a TextView, since it is cast directly into mTag.
     */
    static class MyPlayTagHolder extends BaseViewHolder {

        TextView mTag;

        public MyPlayTagHolder(View view) {
            super(view);
            mTag = (TextView) view;
        }
    }
}
