// Stand-in for MZBannerView's page holder (not served here): makes a page's view and binds an item
// to it.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
