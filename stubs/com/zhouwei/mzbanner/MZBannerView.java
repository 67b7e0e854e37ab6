// Stand-in for MZBannerView (not served here): a banner pager that shows one page per item, made
// by the code's holders, turns to the next page every few seconds once started, and reports
// clicks on a page.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends RelativeLayout {

    /** Hears a click on the page of the given position. */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private static final long PAGE_DELAY_MS = 3000;

    private final ViewPager pager;
    private final List<T> items = new ArrayList<>();
    private MZHolderCreator creator;
    private BannerPageClickListener clickListener;
    private boolean running;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!running || items.size() < 2) {
                return;
            }
            // At the last page the index wraps to the first: with 3 items, 2 goes to (2 + 1) % 3 =
            // 0, so the pager animates back across every page, whereas the library's looping
            // adapter keeps moving forward.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size(), true);
            postDelayed(this, PAGE_DELAY_MS);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    public void setPages(List<T> pages, MZHolderCreator creator) {
        this.creator = creator;
        items.clear();
        if (pages != null) {
            items.addAll(pages);
        }
        pager.setAdapter(new BannerAdapter());
    }

    public ViewPager getViewPager() {
        return pager;
    }

    public void start() {
        pause();
        running = true;
        postDelayed(turnPage, PAGE_DELAY_MS);
    }

    public void pause() {
        running = false;
        removeCallbacks(turnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            MZViewHolder<T> holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, items.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onPageClick(v, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
