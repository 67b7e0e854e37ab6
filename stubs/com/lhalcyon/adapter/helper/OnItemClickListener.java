// Stand-in for the list adapter library's row click listener (not served here).
package com.lhalcyon.adapter.helper;

import com.lhalcyon.adapter.base.BaseViewHolder;

public interface OnItemClickListener {
    void onItemClick(BaseViewHolder holder, int position);
}
