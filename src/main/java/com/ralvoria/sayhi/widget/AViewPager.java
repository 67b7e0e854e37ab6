/*
 * Makes a view pager take the height of its current page instead of filling its parent. Callers
 * register each page's content view by position and report the shown page through setCurrentPage,
 * and each measure pass fixes the pager to that view's full content height.
 */
package com.ralvoria.sayhi.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * Pager that takes the height of its current page, so it can sit inside a scrolling screen.
 * Pages register their content view for their position; setCurrentPage re-measures.
 */
public class AViewPager extends ViewPager {
    /**
     * Content views keyed by page position; a later call for the same position replaces the view.
     */
    private final SparseArray<View> pageViews = new SparseArray<>();
    private int currentPage;

    public AViewPager(Context context) {
        super(context);
    }

    public AViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewForPosition(View view, int position) {
        pageViews.put(position, view);
        if (position == currentPage) {
            requestLayout();
        }
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The page is measured with an unspecified height so it reports its whole content height;
        // a page that is not registered, or that measures 0 high, leaves the incoming spec in
        // place.
        View page = pageViews.get(currentPage);
        if (page != null) {
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = page.getMeasuredHeight();
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
