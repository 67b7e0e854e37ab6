// Stand-in for the DrawableBar of the shizhefei ViewPagerIndicator library (not served here): a
// scroll bar drawn with a Drawable at its own size (the tab's size where it has none).
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableBar implements ScrollBar {

    private final Drawable drawable;
    private final Gravity gravity;

    public DrawableBar(Context context, Drawable drawable, Gravity gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    @Override
    public int getWidth(int tabWidth) {
        int width = drawable.getIntrinsicWidth();
        return width > 0 ? width : tabWidth;
    }

    @Override
    public int getHeight(int tabHeight) {
        int height = drawable.getIntrinsicHeight();
        return height > 0 ? height : tabHeight;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom) {
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }
}
