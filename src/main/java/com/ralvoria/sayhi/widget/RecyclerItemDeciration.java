package com.ralvoria.sayhi.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given space (in px) below every row of a vertical list.
 */
public class RecyclerItemDeciration extends RecyclerView.ItemDecoration {
    private final int space;

    public RecyclerItemDeciration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, space);
    }
}
