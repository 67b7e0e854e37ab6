/*
 * Lists price entries for editing a listing, each showing its price in yuan with a small currency
 * sign. Rows with is_satisfied equal to 1 are highlighted in gold and clickable; the others show a
 * label built from limit_count. Clicks go to the listener held by BaseAdapter, together with the
 * row position. The check mark only mirrors data.selected, and convert never changes that flag.
 */
package com.ralvoria.sayhi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.BaseViewHolder;
import com.ralvoria.sayhi.bean.MyPlayData;
import com.ralvoria.socigalgame.joying.basic.util.DrawableUtil;

/**
 * 编辑我的玩法适配器
 */
public class MyPlayEditAdapter extends BaseAdapter<MyPlayData.DiffPriceData, MyPlayEditAdapter.MyPlayEditHolder> {

    public MyPlayEditAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(MyPlayEditHolder holder, MyPlayData.DiffPriceData data, int position) {
        if (holder == null || data == null) {
            return;
        }
        holder.mContainer.setSelected(data.is_satisfied == 1);
        // Uses the same cents-to-yuan format as the listing adapter, e.g. 500 becomes "¥ 5.0元".
        String text = "¥ " + (1.0F * data.price / 100) + "元";
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 1, text.indexOf("元"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), text.indexOf("元") + 1,
                text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Only is_satisfied 1 gets a click handler. Other rows have theirs removed, so a recycled
        // view cannot forward clicks for the wrong entry.
        if (data.is_satisfied == 1) {
            holder.mContainer.setSelected(true);
            holder.mPrice.setTextColor(DrawableUtil.getColor(context, R.color.color_e8b438));
            holder.mPrice.setText(spannableString);
            holder.mLimit.setVisibility(View.GONE);
            // The lambda captures the bind-time position that is passed to onItemClick.
            holder.mRoot.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            });
        } else {
            holder.mContainer.setSelected(false);
            holder.mPrice.setTextColor(Color.rgb(102, 102, 102));
            holder.mPrice.setText(spannableString);
            // Shows the limit_count value inside a fixed label, e.g. 20 gives "接单20次".
            holder.mLimit.setText("接单" + data.limit_count + "次");
            holder.mLimit.setVisibility(View.VISIBLE);
            holder.mRoot.setOnClickListener(null);
        }
        holder.mSelect.setVisibility(data.selected ? View.VISIBLE : View.GONE);
    }

    static class MyPlayEditHolder extends BaseViewHolder {

        @BindView(R.id.item_limit)
        TextView mLimit;
        @BindView(R.id.item_price)
        TextView mPrice;
        @BindView(R.id.item_select)
        ImageView mSelect;

        @BindView(R.id.item_container)
        FrameLayout mContainer;

        public MyPlayEditHolder(View view) {
            super(view);
        }
    }
}
