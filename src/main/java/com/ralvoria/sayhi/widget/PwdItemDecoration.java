package com.ralvoria.sayhi.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin grey lines between the keys of the pay-password keypad grid.
 */
public class PwdItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public PwdItemDecoration() {
        paint.setColor(Color.parseColor("#dddddd"));
        paint.setStrokeWidth(1);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // line along the top and the right edge of every key
            c.drawLine(child.getLeft(), child.getTop(), child.getRight(), child.getTop(), paint);
            c.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), paint);
        }
    }
}
