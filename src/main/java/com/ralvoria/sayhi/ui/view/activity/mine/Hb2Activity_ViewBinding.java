/*
 * Connects an Hb2Activity to its layout. The constructor finds the title, list and empty-state
 * views by id and writes them into the activity. It also routes clicks on the back button to the
 * activity's click method through a debouncing listener. unbind reverses this once, clearing those
 * fields and the listener.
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

import com.ralvoria.sayhi.R;

public class Hb2Activity_ViewBinding implements Unbinder {
  private Hb2Activity target;

  private View viewNavigationBack;

  @UiThread
  public Hb2Activity_ViewBinding(final Hb2Activity target, View source) {
    this.target = target;

    View view;
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
    target.recyvlerview = Utils.findRequiredViewAsType(source, R.id.recyvlerview, "field 'recyvlerview'", RecyclerView.class);
    target.mNodata = Utils.findRequiredViewAsType(source, R.id.fragment_peach_nodata, "field 'mNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'click'");
    viewNavigationBack = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap calls click only
    // once.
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
    Hb2Activity target = this.target;
    // A second unbind finds target already null and throws, since the fields were cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitle = null;
    target.recyvlerview = null;
    target.mNodata = null;

    viewNavigationBack.setOnClickListener(null);
    viewNavigationBack = null;
  }
}
