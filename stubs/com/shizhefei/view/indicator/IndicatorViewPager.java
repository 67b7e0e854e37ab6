// Stand-in for IndicatorViewPager of the shizhefei ViewPagerIndicator library (not served here):
// joins an Indicator to a ViewPager; the adapter gives one tab view and one fragment per page,
// a tab click switches the page and the tabs follow the pager.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

public class IndicatorViewPager {

    private final Indicator indicator;
    private final ViewPager viewPager;
    private IndicatorFragmentPagerAdapter adapter;
    private OnIndicatorPageChangeListener onIndicatorPageChangeListener;
    /** The page last reported to the listener; -1 before the first. */
    private int currentItem = -1;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        indicator.setOnItemSelectListener((selectItemView, select, preSelect) -> viewPager.setCurrentItem(select, true));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                int preItem = currentItem;
                currentItem = position;
                indicator.setCurrentItem(position);
                if (onIndicatorPageChangeListener != null) {
                    onIndicatorPageChangeListener.onIndicatorPageChange(preItem, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.indicatorViewPager = this;
        viewPager.setAdapter(adapter.getPagerAdapter());
        updateTabs();
    }

    void updateTabs() {
        List<View> tabs = new ArrayList<>();
        ViewGroup container = indicator instanceof ViewGroup ? (ViewGroup) indicator : null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each tab view is made anew, since convertView is always null here; the library can
            // hand the adapter an old tab view to reuse, so code that relies on reuse sees none in
            // this stub.
            tabs.add(adapter.getViewForTab(i, null, container));
        }
        indicator.setTabs(tabs);
        indicator.setCurrentItem(viewPager.getCurrentItem());
        // as the library does, the first page shown is reported as a change from none
        if (currentItem < 0 && !tabs.isEmpty()) {
            currentItem = viewPager.getCurrentItem();
            if (onIndicatorPageChangeListener != null) {
                onIndicatorPageChangeListener.onIndicatorPageChange(-1, currentItem);
            }
        }
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        indicator.setCurrentItem(item);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setPageOffscreenLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setIndicatorScrollBar(ScrollBar scrollBar) {
        indicator.setScrollBar(scrollBar);
    }

    public void setIndicatorOnTransitionListener(Indicator.OnTransitionListener onTransitionListener) {
        indicator.setOnTransitionListener(onTransitionListener);
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener onIndicatorPageChangeListener) {
        this.onIndicatorPageChangeListener = onIndicatorPageChangeListener;
    }

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    public static abstract class IndicatorFragmentPagerAdapter {

        private final FragmentPagerAdapter pagerAdapter;
        private IndicatorViewPager indicatorViewPager;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
            if (indicatorViewPager != null) {
                indicatorViewPager.updateTabs();
            }
        }
    }
}
