// Stand-in for ScrollIndicatorView of the shizhefei ViewPagerIndicator library (not served here):
// tabs at their own width in a horizontal scroller that keeps the selected tab in sight.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.List;

/**
 * Forwards every Indicator call to a FixedIndicatorView holding tabs at their own width;
 * setCurrentItem also posts a smooth scroll centring the tab, e.g. left 300, width 100, view 400
 * gives x 150.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final FixedIndicatorView tabsView;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsView = new FixedIndicatorView(context);
        tabsView.setSplitAuto(false);
        addView(tabsView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        tabsView.setScrollBar(scrollBar);
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener onTransitionListener) {
        tabsView.setOnTransitionListener(onTransitionListener);
    }

    @Override
    public void setTabs(List<View> tabs) {
        tabsView.setTabs(tabs);
    }

    @Override
    public void setCurrentItem(int item) {
        tabsView.setCurrentItem(item);
        post(() -> {
            if (item < tabsView.getChildCount()) {
                View tab = tabsView.getChildAt(item);
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float offset) {
        tabsView.onPageScrolled(position, offset);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        tabsView.setOnItemSelectListener(onItemSelectedListener);
    }
}
