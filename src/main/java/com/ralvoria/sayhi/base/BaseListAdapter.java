/*
 * A generic ListView adapter that delegates row binding to subclasses. getView takes the item at
 * the position, gets a ConvertViewHolder (reusing the recycled view's holder or inflating
 * layoutId), and passes both to the abstract convert method before returning the holder's root
 * view. The list is kept by reference and read on each call, so changes to it appear after the
 * adapter is told the data changed.
 */
package com.ralvoria.sayhi.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseListAdapter<T> extends android.widget.BaseAdapter {
    protected Context context;
    private int layoutId;
    private List<T> items;

    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable once items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = items.get(position);
        ConvertViewHolder holder = getHolder(position, convertView, parent);
        convert(holder, position, item);
        return holder.getRootView();
    }

    private ConvertViewHolder getHolder(int position, View convertView, ViewGroup parent) {
        return ConvertViewHolder.get(context, convertView, parent, layoutId, position);
    }


    /**
     * Called for every row shown; subclasses must set every field of the row here, because
     * recycled rows still carry the previous item's values.
     */
    public abstract void convert(ConvertViewHolder holder, int position, T item);
}
