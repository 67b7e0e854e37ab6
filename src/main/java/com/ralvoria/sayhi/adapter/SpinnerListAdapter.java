/*
 * Shows each ComplaintTypeData by its public title field, one text view per row.
 */
package com.ralvoria.sayhi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseListAdapter;
import com.ralvoria.sayhi.base.ConvertViewHolder;
import com.ralvoria.sayhi.bean.ComplaintTypeData;

import java.util.List;

/**
 * The complaint types of ComplainActivity's spinner, by title.
 */
public class SpinnerListAdapter extends BaseListAdapter<ComplaintTypeData> {

    /**
     * Takes the layout last, unlike the base constructor, and passes the arguments on in the base
     * order (context, layoutId, items).
     */
    public SpinnerListAdapter(Context context, List<ComplaintTypeData> items, int layoutId) {
        super(context, layoutId, items);
    }

    @Override
    public void convert(ConvertViewHolder holder, int position, ComplaintTypeData item) {
        TextView text = holder.findView(R.id.spinner_item_text);
        text.setText(item.title);
    }
}
