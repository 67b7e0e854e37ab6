/*
 * RecyclerView adapter for a single row layout, using a ViewHolder wrapper created from layoutRes.
 * The adapter itself is the click and long-click listener of every row root. Each bind stores the
 * row's position in the root view tag, and clicks read it back. By default, clicks are throttled
 * to one per second.
 */
package com.ralvoria.sayhi.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {
    private int layoutRes;
    private List<T> data;
    protected Context context;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    /**
     * On by default; setClickThrottle(false) delivers every click.
     */
    private boolean clickThrottle = true;
    String tag = getClass().getSimpleName();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because every holder comes from createItemViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public BaseRecycleAdapter(Context context, int layoutRes, List<T> data) {
        this.layoutRes = layoutRes;
        this.data = data;
        this.context = context;
    }

    public void setClickThrottle(boolean clickThrottle) {
        this.clickThrottle = clickThrottle;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }


    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder = ViewHolder.create(context, parent, layoutRes);
        holder.getRootView().setOnClickListener(this);
        holder.getRootView().setOnLongClickListener(this);
        return holder;
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // Rewritten on each bind, so recycled views report their current position.
        holder.getRootView().setTag(position);
        convert(holder, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        // data must not be null; its size is read directly.
        return data.size();
    }

    public abstract void convert(ViewHolder holder, int position, T data);

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Starts at construction time, so clicks in the first second are dropped too. Example: created
     * at t=0, a click at 800 ms is ignored, one at 1200 ms is delivered, and the next is accepted
     * after 2200 ms.
     */
    private long lastClickTime = System.currentTimeMillis();

    @Override
    public boolean onLongClick(View v) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick((int) v.getTag());
            return true;
        }
        // Returns false without a long-click listener, so the event is not consumed and a normal click may follow.
        return false;
    }

    //点击事件，开启节流时1秒内只响应一次
    @Override
    public void onClick(View v) {
        // lastClickTime is shared by all rows, so the throttle applies across the adapter, not per
        // item. Only delivered clicks move it forward.
        if (itemClickListener != null) {
            if (clickThrottle) {
                long times = System.currentTimeMillis();
                if (times - lastClickTime > 1000) {
                    itemClickListener.onItemClick((int) v.getTag());
                    lastClickTime = times;
                }
            } else {
                itemClickListener.onItemClick((int) v.getTag());
            }

        }
    }
}
