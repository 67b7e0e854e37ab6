// Stand-in for IBottomView of TwinklingRefreshLayout (not served here): the view shown below the
// content while more is loaded.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();
}
