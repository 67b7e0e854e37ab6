/*
 * Binds each payment method name to the pay_item_name text of a caller-chosen row layout. convert
 * sets nothing but the name, so any check mark or selection comes from the hosting list.
 */
package com.ralvoria.sayhi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseListAdapter;
import com.ralvoria.sayhi.base.ConvertViewHolder;

import java.util.List;

/**
 * Ways to pay, one named row each, for a single-choice list.
 */
public class PayAdapter extends BaseListAdapter<String> {

    /**
     * The layout ID is passed straight to the base adapter.
     */
    public PayAdapter(Context context, int layoutId, List<String> items) {
        super(context, layoutId, items);
    }

    @Override
    public void convert(ConvertViewHolder holder, int position, String item) {
        TextView nameTv = holder.findView(R.id.pay_item_name);
        nameTv.setText(item);
    }
}
