/*
 * Binding runs through two pairs of hooks: onBindViewHolder hands off to bindHolder, which calls
 * BaseAdapter's own onBindViewHolder, and convert hands off to bindTag, which does the row work.
 * Each tag row shows its title, is selected only when is_select equals 1, and reports clicks with
 * its bound position.
 */
package com.ralvoria.sayhi.ui.view.activity.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.BaseViewHolder;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PublishPlayTagData;

/**
 * Binds PublishPlayTagData into TagHolder rows; BaseAdapter reads the holder class from these type
 * arguments.
 */
public class PublishThirdTagAdapter extends BaseAdapter<PublishPlayTagData, PublishThirdTagAdapter.TagHolder> {

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    protected void convert(TagHolder holder, PublishPlayTagData data, int position) {
        bindTag(holder, data, position);
    }

    public PublishThirdTagAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Public entry to the base class's onBindViewHolder, which the override above otherwise hides.
     */
    public void bindHolder(TagHolder holder, int position){
        super.onBindViewHolder(holder, position);
    }

    protected void bindTag(TagHolder holder, PublishPlayTagData data, final int position) {
        if (holder == null || data == null) {
            return;
        }
        holder.mTag.setText(data.title);
        // Any is_select value other than 1, including 0 or 2, leaves the tag unselected.
        holder.mTag.setSelected(data.is_select == 1 ? true : false);
        holder.mRoot.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(view, position);
            }
        });
    }

    static class TagHolder extends BaseViewHolder {
        @BindView(R.id.item_tag)
        TextView mTag;

        public TagHolder(View view) {
            super(view);
        }
    }

}
