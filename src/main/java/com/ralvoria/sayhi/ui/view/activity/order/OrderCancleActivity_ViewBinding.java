/*
 * Connects OrderCancleActivity's annotated fields and its click handler to views in the inflated
 * layout. The constructor looks up three fields and two clickable views by id and routes both
 * clicks to target.click through debouncing listeners. unbind reverses this by nulling the fields
 * and detaching the listeners, and it may run only once.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class OrderCancleActivity_ViewBinding implements Unbinder {
  private OrderCancleActivity target;

  /**
   * Kept so unbind can detach the listener from the navigation_back view.
   */
  private View view2131297332;

  /**
   * Kept so unbind can detach the listener from the submitBtn view.
   */
  private View view2131297852;

  @UiThread
  public OrderCancleActivity_ViewBinding(final OrderCancleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has a different
    // type.
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
    target.reasonList = Utils.findRequiredViewAsType(source, R.id.reasonList, "field 'reasonList'", RecyclerView.class);
    target.complainSuggestion = Utils.findRequiredViewAsType(source, R.id.complain_suggestion, "field 'complainSuggestion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'click'");
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'click'");
    view2131297852 = view;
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
    OrderCancleActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitle = null;
    target.reasonList = null;
    target.complainSuggestion = null;

    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131297852.setOnClickListener(null);
    view2131297852 = null;
  }
}
