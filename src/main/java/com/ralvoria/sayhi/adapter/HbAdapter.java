/*
 * Binds each HbBean to three texts of a coupon row: the price after ¥, the spending threshold and
 * a usable flag.
 */
package com.ralvoria.sayhi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;
import com.ralvoria.sayhi.bean.HbBean;

import java.util.List;

/**
 * Coupon rows: the amount, the order total it needs, and whether it can be used.
 */
public class HbAdapter extends BaseRecycleAdapter<HbBean> {

    public HbAdapter(Context context, int layoutRes, List<HbBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    public void convert(ViewHolder holder, int position, HbBean item) {
        TextView price = holder.findView(R.id.hb_item_price);
        TextView limit = holder.findView(R.id.hb_item_limit);
        TextView state = holder.findView(R.id.hb_item_state);
        price.setText("¥" + item.getPrice());
        // Example: limit_price 50 reads "满50元可用".
        limit.setText("满" + item.getLimit_price() + "元可用");
        // Only is_useful 1 shows 可用; 0 or any other value shows 不可用.
        state.setText(item.getIs_useful() == 1 ? "可用" : "不可用");
    }
}
