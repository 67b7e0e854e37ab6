// Stand-in for FixedIndicatorView of the shizhefei ViewPagerIndicator library (not served here):
// tabs that share the width equally, a click selects one, the scroll bar follows the selection.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.List;

/**
 * setTabs takes ready views; each clicked tab selects itself and reports the previous index, while
 * setCurrentItem reports nothing. The transition listener only ever gets 1 for the current tab and
 * 0 for the rest. onPageScrolled only moves the bar, which dispatchDraw centres over a width eased
 * between a tab and the next: offset 0.5 between 100 px and 200 px tabs gives 150 px.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    private ScrollBar scrollBar;
    private OnTransitionListener onTransitionListener;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private int scrollPosition;
    private float scrollOffset;
    private boolean split = true;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    /** Equal-width tabs when true, tabs at their own width when false. */
    void setSplitAuto(boolean split) {
        this.split = split;
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener onTransitionListener) {
        this.onTransitionListener = onTransitionListener;
        updateTabs();
    }

    @Override
    public void setTabs(List<View> tabs) {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final View tab = tabs.get(i);
            final int position = i;
            LayoutParams params = split
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView(tab, params);
            tab.setOnClickListener(v -> {
                int pre = currentItem;
                setCurrentItem(position);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(tab, position, pre);
                }
            });
        }
        if (currentItem >= tabs.size()) {
            currentItem = 0;
        }
        scrollPosition = currentItem;
        scrollOffset = 0;
        updateTabs();
    }

    @Override
    public void setCurrentItem(int item) {
        currentItem = item;
        scrollPosition = item;
        scrollOffset = 0;
        updateTabs();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void onPageScrolled(int position, float offset) {
        scrollPosition = position;
        scrollOffset = offset;
        invalidate();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == currentItem);
            if (onTransitionListener != null) {
                onTransitionListener.onTransition(tab, i, i == currentItem ? 1 : 0);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar == null || scrollPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(scrollPosition);
        float left = tab.getLeft();
        float width = tab.getWidth();
        if (scrollOffset > 0 && scrollPosition + 1 < getChildCount()) {
            View next = getChildAt(scrollPosition + 1);
            left += (next.getLeft() - tab.getLeft()) * scrollOffset;
            width += (next.getWidth() - tab.getWidth()) * scrollOffset;
        }
        int barWidth = scrollBar.getWidth((int) width);
        int barHeight = scrollBar.getHeight(getHeight());
        int barLeft = (int) (left + (width - barWidth) / 2);
        int top = scrollBar.getGravity() == ScrollBar.Gravity.TOP ? 0 : getHeight() - barHeight;
        scrollBar.draw(canvas, barLeft, top, barLeft + barWidth, top + barHeight);
    }
}
