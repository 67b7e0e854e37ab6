// Stand-in for LRecyclerView's load-more listener (not served here).
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
