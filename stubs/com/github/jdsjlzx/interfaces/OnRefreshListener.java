// Stand-in for LRecyclerView's pull-to-refresh listener (not served here).
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
