// Stand-in for OnRetryListener of the StatusLayoutManager library (not served here): called when
// the retry view of the error layout is clicked.
package com.free.statuslayout.manager;

public interface OnRetryListener {
    void onRetry();
}
