/*
 * RecyclerView adapter that inflates item_recharge rows into RechargeViewHolder instances and
 * forwards card clicks to one optional listener set through setOnRechargeCardItemClickListener.
 * The shared clickListener checks that listener for null before calling onCardItemClick, so with
 * no listener a click does nothing. getItemCount returns zero, so RecyclerView asks
 * onCreateViewHolder for no rows.
 */
package com.ralvoria.sayhi.ui.view.activity.recharge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralvoria.sayhi.R;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.RechargeViewHolder> {
    /**
     * Single callback target; it is null until the setter is called, and each later call replaces
     * it.
     */
    private OnRechargeCardItemClickListener itemClickListener;


    /**
     * One handler instance for any view it is attached to; it passes no position, so the listener
     * cannot tell which card was clicked.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onCardItemClick();
            }
        }
    };
    @Override
    public RechargeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recharge,viewGroup,false);
        return new RechargeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RechargeViewHolder rechargeViewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public static class RechargeViewHolder extends RecyclerView.ViewHolder {

        public RechargeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }
    }

    public interface OnRechargeCardItemClickListener {
        void onCardItemClick();
    }

    /**
     * Replaces any earlier listener; passing null makes card clicks no-ops because of the null
     * check in clickListener.
     */
    public void setOnRechargeCardItemClickListener(OnRechargeCardItemClickListener listener) {
        itemClickListener = listener;
    }
}
