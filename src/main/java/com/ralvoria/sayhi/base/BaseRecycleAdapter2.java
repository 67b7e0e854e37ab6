/*
 * A RecyclerView adapter base that acts as the click listener for its own item views and forwards
 * clicks as positions to an optional OnItemClickListener. Item views must carry their position as
 * an Integer tag, because onClick unboxes v.getTag() to an int.
 */
package com.ralvoria.sayhi.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseRecycleAdapter2<T> extends RecyclerView.Adapter<ViewHolder>
        implements View.OnClickListener {

    private OnItemClickListener itemClickListener;

    private boolean throttleEnabled;
    /**
     * Holds the time of the last click passed to the listener; rejected clicks do not update it.
     */
    private long lastClickTime;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            if (throttleEnabled) {
                // ignore clicks that come within one second of the last accepted one
                long currentTime = System.currentTimeMillis();
                // Example: a click at 5000 ms is accepted, a click at 5800 ms is dropped (800 is
                // not over 1000), and a click at 6100 ms is accepted.
                if (currentTime - lastClickTime > 1000) {
                    itemClickListener.onItemClick(((int) v.getTag()));
                    lastClickTime = currentTime;
                }
            } else {
                itemClickListener.onItemClick(((int) v.getTag()));
            }
        }
    }

}
