// Stand-in for TwinklingRefreshLayout (not served here): shows its content child; pulling down
// at the top starts a refresh and pulling up at the bottom loads more, each calling the listener
// the code set, until finishRefreshing / finishLoadmore end it.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListenerAdapter listener;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private View content;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableOverScroll = true;
    private boolean floatRefresh;
    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    private float downY;
    private float dragY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setHeaderView(IHeaderView headerView) {
        if (this.headerView != null) {
            removeView(this.headerView.getView());
        }
        this.headerView = headerView;
        View view = headerView.getView();
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setBottomView(IBottomView bottomView) {
        if (this.bottomView != null) {
            removeView(this.bottomView.getView());
        }
        this.bottomView = bottomView;
        View view = bottomView.getView();
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /**
     * Over-scroll here only lets a drag start while refresh or load-more is off. There is no fling
     * bounce as in the library.
     */
    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
    }

    /** With a floating refresh the header shows over the content instead of pushing it down. */
    public void setFloatRefresh(boolean floatRefresh) {
        this.floatRefresh = floatRefresh;
    }

    /**
     * The library animates the header open before the listener hears onRefresh. This goes straight
     * to onRefresh, so the header appears at once and the content jumps down by its measured
     * height.
     */
    public void startRefresh() {
        onRefresh(this);
    }

    public void startLoadMore() {
        onLoadMore(this);
    }

    /** Shows the header and calls the listener's onRefresh. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        if (headerView != null) {
            View header = headerView.getView();
            header.setVisibility(VISIBLE);
            header.bringToFront();
            if (!floatRefresh && content != null) {
                header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
                content.setTranslationY(header.getMeasuredHeight());
            }
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /** Shows the footer and calls the listener's onLoadMore. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        if (refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        if (bottomView != null) {
            View bottom = bottomView.getView();
            bottom.setVisibility(VISIBLE);
            bottom.bringToFront();
            if (content != null) {
                bottom.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
                content.setTranslationY(-bottom.getMeasuredHeight());
            }
        }
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    /**
     * The header hides and the content returns to place at once, where the library animates both
     * back.
     */
    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) {
            headerView.getView().setVisibility(GONE);
        }
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (bottomView != null) {
            bottomView.getView().setVisibility(GONE);
        }
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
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
                if (dy > touchSlop && (enableRefresh || enableOverScroll) && !content.canScrollVertically(-1)) {
                    return true;
                }
                if (dy < -touchSlop && (enableLoadmore || enableOverScroll) && !content.canScrollVertically(1)) {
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
        if (content == null || refreshing || loadingMore) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // While dragging, only the content moves, by half the finger's travel, and the
                // header stays hidden. In the library the header itself opens with the pull.
                dragY = (event.getY() - downY) / 2;
                content.setTranslationY(dragY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float threshold = 60 * getResources().getDisplayMetrics().density;
                content.setTranslationY(0);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dragY > threshold && enableRefresh) {
                        startRefresh();
                    } else if (dragY < -threshold && enableLoadmore) {
                        startLoadMore();
                    }
                }
                dragY = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
