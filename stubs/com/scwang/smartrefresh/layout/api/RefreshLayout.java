// Stand-in for the refresh layout interface of SmartRefreshLayout (not served here): what the
// refresh and load-more listeners get to end their work.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
