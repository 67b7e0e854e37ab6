/*
 * Connects a FansActivity to its layout. The constructor fills the activity's view fields and
 * sends clicks on the search row and the back button to the activity's click method through
 * debounced listeners. unbind clears those fields and listeners once, and it throws if called a
 * second time.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralvoria.sayhi.R;

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  /**
   * Views with listeners are kept here so unbind can detach them after the activity's fields are
   * nulled.
   */
  private View searchLayoutView;
  private View navigationBackView;

  @UiThread
  public FansActivity_ViewBinding(FansActivity target, View source) {
    this.target = target;

    target.navigation_title = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigation_title'", TextView.class);
    target.mNodata = Utils.findRequiredViewAsType(source, R.id.fragment_peach_nodata, "field 'mNodata'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_peach_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.circle_list_refreshlayout, "field 'mRefreshlayout'", TwinklingRefreshLayout.class);
    View view;
    // searchLayout is both a field and a click source, so one lookup serves both roles.
    view = Utils.findRequiredView(source, R.id.searchLayout, "field 'searchLayout' and method 'click'");
    target.searchLayout = Utils.castView(view, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target argument, keeping the activity reachable
        // until unbind removes it.
        target.click(p0);
      }
    });
    target.serachRoot = Utils.findRequiredViewAsType(source, R.id.serach_root, "field 'serachRoot'", LinearLayout.class);
    // navigation_back has no field in the activity. It is bound only so its clicks reach click,
    // which tells the two views apart by id.
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'click'");
    navigationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FansActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_title = null;
    target.mNodata = null;
    target.recyclerview = null;
    target.mRefreshlayout = null;
    target.searchLayout = null;
    target.serachRoot = null;

    // Removing the listeners drops the references they hold to the activity.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
  }
}
