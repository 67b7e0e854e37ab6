/*
 * RecyclerView adapter for recharge record rows. onCreateViewHolder inflates
 * item_recharge_recorde_layout and wraps it in a RecordeViewHolder, whose constructor fills five
 * TextViews through ButterKnife. onBindViewHolder writes nothing into those views and getItemCount
 * returns zero, so RecyclerView requests no rows.
 */
package com.ralvoria.sayhi.ui.view.activity.recharge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvoria.sayhi.R;

public class RechargeRecordeAdapter extends RecyclerView.Adapter<RechargeRecordeAdapter.RecordeViewHolder> {

    @Override
    public RecordeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false since RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recharge_recorde_layout,viewGroup,false);
        return new RecordeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordeViewHolder recordeViewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public static class RecordeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields are package-private so the generated binding class can assign them; each id must
         * exist in the row layout or binding throws.
         */
        @BindView(R.id.item_recharge_recorde_value)
        TextView valueTv;
        @BindView(R.id.item_recharge_recorde_from)
        TextView fromTv;
        @BindView(R.id.item_recharge_recorde_date)
        TextView dateTv;
        @BindView(R.id.item_recharge_get_peach)
        TextView peachTv;
        @BindView(R.id.item_recharge_recorde_head)
        TextView headTv;

        public RecordeViewHolder(View itemView) {
            super(itemView);
            // Passing this as the target fills the @BindView fields above from views found inside
            // itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
