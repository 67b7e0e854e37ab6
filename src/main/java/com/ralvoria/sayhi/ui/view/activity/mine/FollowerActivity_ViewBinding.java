/*
 * Connects a FollowerActivity to its layout. The constructor finds six required views by id and
 * stores them in the activity's fields. It then attaches click listeners to the back button and
 * the search area, and both forward to the activity's click method. The two View fields are kept
 * so that unbind can later detach those listeners. Construction must come first, and unbind may
 * run only once; after it the activity's view fields are null again.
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

public class FollowerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private FollowerActivity target;

  private View viewNavigationBack;

  private View viewSearchLayout;

  @UiThread
  public FollowerActivity_ViewBinding(final FollowerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field if the id is absent from the layout or the
    // view has another type, so a layout change surfaces here rather than as a later null.
    target.navigation_title = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigation_title'", TextView.class);
    target.mNodata = Utils.findRequiredViewAsType(source, R.id.fragment_peach_nodata, "field 'mNodata'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_peach_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.circle_list_refreshlayout, "field 'mRefreshlayout'", TwinklingRefreshLayout.class);
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tipTextView, "field 'tipTextView'", TextView.class);
    target.serachRoot = Utils.findRequiredViewAsType(source, R.id.serach_root, "field 'serachRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'click'");
    viewNavigationBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchLayout, "method 'click'");
    viewSearchLayout = view;
    // Both listeners pass the clicked view, so click must tell the back button and the search area
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_title = null;
    target.mNodata = null;
    target.recyclerview = null;
    target.mRefreshlayout = null;
    target.tipTextView = null;
    target.serachRoot = null;

    viewNavigationBack.setOnClickListener(null);
    viewNavigationBack = null;
    viewSearchLayout.setOnClickListener(null);
    viewSearchLayout = null;
  }
}
