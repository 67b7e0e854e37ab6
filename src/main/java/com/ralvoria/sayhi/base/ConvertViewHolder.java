/*
 * Implements the view-holder pattern for list adapters. get either inflates a new row and tags it
 * with a new holder, or returns the holder stored in the tag of a recycled row. findView then
 * caches child lookups by id, so each id is searched in the row only once.
 */
package com.ralvoria.sayhi.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ConvertViewHolder {
    private final SparseArray<View> views;
    private View itemView;

    private ConvertViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.views = new SparseArray<View>();
        // Inflating with the parent but without attaching gives the row the parent's layout params
        // while leaving attachment to the ListView.
        this.itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.itemView.setTag(this);
    }

    public static ConvertViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId,
                             int position) {
        if (convertView == null) {
            return new ConvertViewHolder(context, parent, layoutId, position);
        }
        // Assumes every recycled view came from this class, so its tag is a ConvertViewHolder.
        return (ConvertViewHolder) convertView.getTag();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A missing id stores null, so that id is searched again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with a ClassCastException where the
        // result is assigned.
        return (T) view;
    }

    public View getRootView() {
        return itemView;
    }
}
