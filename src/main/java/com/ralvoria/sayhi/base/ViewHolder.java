/*
 * A RecyclerView holder built straight from a layout id through create, with the same per-id cache
 * of child views that ConvertViewHolder uses. The inflated view is passed to the parent but not
 * attached to it, so RecyclerView can attach it itself.
 */
package com.ralvoria.sayhi.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;
    private View itemView;

    private ViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        views = new SparseArray<>();
    }

    public static ViewHolder create(Context context, ViewGroup parent, int layoutId){
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    public View getRootView(){
        return itemView;
    }

    public <T extends View> T findView(int id){
        // Only the first lookup for an id walks the view tree; later lookups read the SparseArray.
        View view = views.get(id);
        if (view==null){
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

}
