/*
 * A RecyclerView holder that keeps its root view and fills ButterKnife-annotated fields in
 * subclasses as soon as it is constructed.
 */
package com.ralvoria.sayhi.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public View mRoot;


    public BaseViewHolder(View itemView) {
        super(itemView);
        mRoot = itemView;
        ButterKnife.bind(this, itemView);
    }
}
