package com.ralvoria.sayhi.util;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.rx.LoadingView2;

import java.util.List;

/** Puts one page of a paged list into the list a screen shows. */
public class ListRefreshHelper {

    private ListRefreshHelper() {
    }

    /**
     * A first page (loadingMore false) replaces items, a next page is appended to them. The
     * adapter then shows items, the screen shows its empty placeholder when there are none
     * (view.setLoading(true)), the layout's refresh and load-more spinners stop, and load-more
     * stays on only while a page came back full (adapter.getPageSize() rows).
     */
    public static <T> void handleResult(LoadingView2 view, TwinklingRefreshLayout refreshLayout, List<T> data,
                                        BaseAdapter<T, ?> adapter, List<T> items, boolean loadingMore) {
        if (!loadingMore) {
            items.clear();
        }
        if (data != null) {
            items.addAll(data);
        }
        adapter.setData(items);
        adapter.notifyDataSetChanged();
        view.setLoading(items.isEmpty());
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        refreshLayout.setEnableLoadmore(data != null && data.size() >= adapter.getPageSize());
    }
}
