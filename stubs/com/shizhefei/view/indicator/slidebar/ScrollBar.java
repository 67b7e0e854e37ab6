// Stand-in for the ScrollBar of the shizhefei ViewPagerIndicator library (not served here): the
// bar an indicator draws under (or over) its selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {

    enum Gravity {
        TOP, BOTTOM
    }

    /** Width of the bar for a tab of the given width. */
    int getWidth(int tabWidth);

    /** Height of the bar for a tab of the given height. */
    int getHeight(int tabHeight);

    Gravity getGravity();

    void draw(Canvas canvas, int left, int top, int right, int bottom);
}
