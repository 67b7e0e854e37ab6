/*
 * Connects MyOrderActivity to its layout. The constructor fills radioGroup and container from
 * required views and attaches debounced click listeners that call sowCategory and back. unbind
 * clears both fields, removes both listeners and drops its references.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View categoryView;

  private View backView;

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source, naming the field or method in the
    // message.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.navigation_category, "method 'sowCategory'");
    categoryView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap calls sowCategory once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sowCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.container = null;

    categoryView.setOnClickListener(null);
    categoryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
