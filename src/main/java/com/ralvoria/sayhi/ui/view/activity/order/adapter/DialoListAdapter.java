package com.ralvoria.sayhi.ui.view.activity.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.BaseViewHolder;

/**
 * Adapter over plain strings. Each row is one TextView, and its bottom margin depends on the row's
 * position.
 */
public class DialoListAdapter extends BaseAdapter<String, DialoListAdapter.DoaloHolder> {

    public DialoListAdapter(Context context, int itemLayout) {
        super(context, itemLayout);
    }

    @Override
    protected void convert(DoaloHolder holder, String data, int position) {
        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        // Only the second-to-last row gets margin 10, and earlier rows get 1. The last row gets
        // back the margin its view had from the layout. With 5 items, positions 0–2 get 1,
        // position 3 gets 10 and position 4 keeps the layout's margin.
        if (holder.defaultBottomMargin == null) {
            holder.defaultBottomMargin = ((LinearLayout.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin;
        }
        if (position == (getItemCount() - 2)) {
            // the item before the last one gets a larger bottom margin
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.bottomMargin = 10;
            holder.itemView.setLayoutParams(layoutParams);
        }
        if (position < (getItemCount() - 2)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.bottomMargin = 1;
            holder.itemView.setLayoutParams(layoutParams);
        }
        if (position > (getItemCount() - 2)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.bottomMargin = holder.defaultBottomMargin;
            holder.itemView.setLayoutParams(layoutParams);
        }
        holder.itemView.setText(data);
    }

    static class DoaloHolder extends BaseViewHolder {

        @BindView(R.id.itemView)
        TextView itemView;

        Integer defaultBottomMargin;

        public DoaloHolder(View view) {
            super(view);
        }
    }
}
