// Stand-in for IHeaderView of TwinklingRefreshLayout (not served here): the view shown above the
// content while it refreshes.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();
}
