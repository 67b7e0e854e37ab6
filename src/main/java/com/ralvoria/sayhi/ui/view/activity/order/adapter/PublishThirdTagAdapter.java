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
 * Uses the raw BaseAdapter, so holders are cast to TagHolder and data to PublishPlayTagData. Any
 * other type throws ClassCastException.
 */
public class PublishThirdTagAdapter extends BaseAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding goes through bindHolder, which defers to the base onBindViewHolder.
        bindHolder((TagHolder) holder, position);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, Object data, int position) {
        bindTag((TagHolder) holder, (PublishPlayTagData) data, position);
    }

    public PublishThirdTagAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void bindHolder(TagHolder holder, int position){
        super.onBindViewHolder(holder, position);
    }

    protected void bindTag(TagHolder holder, PublishPlayTagData data, final int position) {
        if (holder == null || data == null) {
            return;
        }
        holder.mTag.setText(data.title);
        // Only is_select == 1 marks the tag selected. Any other value clears it.
        holder.mTag.setSelected(data.is_select == 1 ? true : false);
        holder.mRoot.setOnClickListener(view -> {
            // Clicks are ignored while no listener is set.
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
