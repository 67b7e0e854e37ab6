// Stand-in for StatusLayoutManager of the StatusLayoutManager library (not served here): a frame
// that holds the content, loading, empty, error and network-error layouts and shows one of them.
package com.free.statuslayout.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StatusLayoutManager {

    private final Context context;
    private final FrameLayout rootLayout;
    private final int contentLayoutId;
    private final int loadingLayoutId;
    private final int emptyDataLayoutId;
    private final int errorLayoutId;
    private final int netWorkErrorLayoutId;
    private final int retryViewId;
    private final OnRetryListener onRetryListener;
    private View contentView;
    private View loadingView;
    private View emptyDataView;
    private View errorView;
    private View netWorkErrorView;

    private StatusLayoutManager(Builder builder) {
        context = builder.context;
        contentLayoutId = builder.contentLayoutId;
        loadingLayoutId = builder.loadingLayoutId;
        emptyDataLayoutId = builder.emptyDataLayoutId;
        errorLayoutId = builder.errorLayoutId;
        netWorkErrorLayoutId = builder.netWorkErrorLayoutId;
        retryViewId = builder.retryViewId;
        onRetryListener = builder.onRetryListener;
        rootLayout = new FrameLayout(context);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The content is inflated at once, so its views can be looked up right after build().
        contentView = inflate(contentLayoutId, false);
        showContent();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** The frame to add to the screen; it holds every status layout. */
    public View getRootLayout() {
        return rootLayout;
    }

    public void showContent() {
        show(contentView);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = inflate(loadingLayoutId, false);
        }
        show(loadingView);
    }

    public void showEmptyData() {
        if (emptyDataView == null) {
            emptyDataView = inflate(emptyDataLayoutId, true);
        }
        show(emptyDataView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = inflate(errorLayoutId, true);
        }
        show(errorView);
    }

    public void showNetWorkError() {
        if (netWorkErrorView == null) {
            netWorkErrorView = inflate(netWorkErrorLayoutId, true);
        }
        show(netWorkErrorView);
    }

    private View inflate(int layoutId, boolean withRetry) {
        if (layoutId == 0) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(layoutId, rootLayout, false);
        view.setVisibility(View.GONE);
        rootLayout.addView(view);
        if (withRetry && retryViewId != 0 && onRetryListener != null) {
            View retryView = view.findViewById(retryViewId);
            if (retryView != null) {
                retryView.setOnClickListener(v -> onRetryListener.onRetry());
            }
        }
        return view;
    }

    private void show(View shown) {
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            View child = rootLayout.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }

    public static final class Builder {

        private final Context context;
        private int contentLayoutId;
        private int loadingLayoutId;
        private int emptyDataLayoutId;
        private int errorLayoutId;
        private int netWorkErrorLayoutId;
        private int retryViewId;
        private OnRetryListener onRetryListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int layoutId) {
            contentLayoutId = layoutId;
            return this;
        }

        public Builder loadingView(int layoutId) {
            loadingLayoutId = layoutId;
            return this;
        }

        public Builder emptyDataView(int layoutId) {
            emptyDataLayoutId = layoutId;
            return this;
        }

        public Builder errorView(int layoutId) {
            errorLayoutId = layoutId;
            return this;
        }

        public Builder netWorkErrorView(int layoutId) {
            netWorkErrorLayoutId = layoutId;
            return this;
        }

        public Builder retryViewId(int viewId) {
            retryViewId = viewId;
            return this;
        }

        public Builder onRetryListener(OnRetryListener onRetryListener) {
            this.onRetryListener = onRetryListener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
