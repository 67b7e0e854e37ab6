/*
 * Shows each string of the list as the title of one row. convert sets only the review_item_title
 * text and attaches no click handling.
 */
package com.ralvoria.sayhi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;

import java.util.List;

/**
 * Kinds of identity review the user can start, one titled row each.
 */
public class ReviewListAdapter extends BaseRecycleAdapter<String> {

    public ReviewListAdapter(Context context, int layoutRes, List<String> items) {
        super(context, layoutRes, items);
    }

    @Override
    public void convert(ViewHolder holder, int position, String item) {
        TextView titleTv = holder.findView(R.id.review_item_title);
        // The string is shown as given, so its order in the list is the order of the rows.
        titleTv.setText(item);
    }
}
