/*
 * Draws count page dots, each a plain View whose size, margins and rounded background are all set
 * at bind time from selectedPosition. The owner of the pager calls setSelectedPosition and must
 * then have the dots rebound, because the setter does not notify the adapter.
 */
package com.ralvoria.sayhi.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row of page dots under a pager; the dot of the selected page is drawn wider and darker.
 */
public class DotViewAdapter extends RecyclerView.Adapter<DotViewAdapter.DotHolder> {
    private final int count;
    /**
     * Starts at 0, so the first dot is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public DotViewAdapter(int count) {
        this.count = count;
    }

    /**
     * Only stores the index. Without a following notifyDataSetChanged or item notification, the
     * dots already bound keep their old look.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public DotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The dot has no layout of its own; onBindViewHolder gives it layout params and a
        // background on every bind.
        View dot = new View(parent.getContext());
        return new DotHolder(dot);
    }

    @Override
    public void onBindViewHolder(DotHolder holder, int position) {
        float density = holder.itemView.getResources().getDisplayMetrics().density;
        boolean selected = position == selectedPosition;
        // Sizes scale from 6dp. On a density 3 screen, height is 18px, a selected dot is 54px wide
        // and the others 18px, with 9px margins on each side.
        int height = (int) (6 * density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(selected ? height * 3 : height, height);
        params.setMargins(height / 2, 0, height / 2, 0);
        holder.itemView.setLayoutParams(params);
        GradientDrawable shape = new GradientDrawable();
        // A radius of half the height rounds the ends fully, so unselected dots are circles and
        // the selected one is a pill.
        shape.setCornerRadius(height / 2f);
        shape.setColor(selected ? Color.parseColor("#d2b579") : Color.parseColor("#dddddd"));
        holder.itemView.setBackground(shape);
    }

    @Override
    public int getItemCount() {
        // Fixed at construction, so a pager with another page count needs a new adapter.
        return count;
    }

    static class DotHolder extends RecyclerView.ViewHolder {
        DotHolder(View itemView) {
            super(itemView);
        }
    }
}
