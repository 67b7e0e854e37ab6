// Stand-in for LRecyclerView's network-error listener (not served here): runs when the error
// footer is tapped.
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
