// Stand-in for RefreshListenerAdapter of TwinklingRefreshLayout (not served here): the refresh and
// load-more callbacks, both empty by default.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
