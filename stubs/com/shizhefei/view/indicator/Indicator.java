// Stand-in for the Indicator of the shizhefei ViewPagerIndicator library (not served here): a
// row of tabs with a selected one, a scroll bar under it and a transition that styles the tabs.
package com.shizhefei.view.indicator;

import android.view.View;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.List;

public interface Indicator {

    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionListener onTransitionListener);

    /** Replaces the tabs, one view per page. */
    void setTabs(List<View> tabs);

    void setCurrentItem(int item);

    /** Moves the scroll bar while the pager is dragged from position by offset (0..1). */
    void onPageScrolled(int position, float offset);

    void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener);

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    interface OnTransitionListener {
        /** selectPercent is 1 for the selected tab and 0 for the others. */
        void onTransition(View view, int position, float selectPercent);
    }
}
