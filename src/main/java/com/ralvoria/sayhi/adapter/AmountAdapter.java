/*
 * Binds each AmountBean to one row of R.layout.item_amount, where convert fills a single text view
 * with the amount.
 */
package com.ralvoria.sayhi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseListAdapter;
import com.ralvoria.sayhi.base.ConvertViewHolder;
import com.ralvoria.sayhi.bean.AmountBean;

import java.util.List;

/**
 * The gift amounts of AmountPopupWindow, one number a row.
 */
public class AmountAdapter extends BaseListAdapter<AmountBean> {

    public AmountAdapter(Context context, List<AmountBean> items) {
        super(context, R.layout.item_amount, items);
    }

    @Override
    public void convert(ConvertViewHolder holder, int position, AmountBean item) {
        TextView text = holder.findView(R.id.amount_item_text);
        // String.valueOf turns the amount into text, so setText never takes a number it would look
        // up as a string resource ID; an amount of 100 shows as "100".
        text.setText(String.valueOf(item.getAmount()));
    }
}
