// Stand-in for SmartRefreshLayout (not served here): shows its content child; pulling down at the
// top starts a refresh and pulling up at the bottom loads more, each calling the listener the code
// set, until finishRefresh / finishLoadMore end it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A refresh or load-more starts only when neither is running, and while one runs, touches get
 * plain FrameLayout handling until finishRefresh or finishLoadMore clears it and puts the first
 * child back. Unlike the library, no header or footer is drawn; a drag only shifts that child by
 * half the finger's travel.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    private float downY;
    private float dragY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loadingMore;
    }

    /** Starts a refresh as a pull down would. */
    public boolean autoRefresh() {
        if (refreshing || loadingMore) {
            return false;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts loading more as a pull up would. */
    public boolean autoLoadMore() {
        if (refreshing || loadingMore) {
            return false;
        }
        loadingMore = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        resetContent();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loadingMore = false;
        resetContent();
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void resetContent() {
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loadingMore) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    return true;
                }
                if (dy < -touchSlop && !content.canScrollVertically(1)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null || refreshing || loadingMore) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragY = (event.getY() - downY) / 2;
                content.setTranslationY(dragY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // At density 3 the threshold is 180 px, so the finger must move over 360 px; a
                // cancel only snaps back.
                float threshold = 60 * getResources().getDisplayMetrics().density;
                content.setTranslationY(0);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dragY > threshold) {
                        autoRefresh();
                    } else if (dragY < -threshold) {
                        autoLoadMore();
                    }
                }
                dragY = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
