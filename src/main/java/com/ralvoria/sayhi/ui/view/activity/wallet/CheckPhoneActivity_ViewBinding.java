/*
 * Wires CheckPhoneActivity's @BindView fields and its back(View) handler to views found under a
 * source view, and undoes this in unbind. The constructor assigns seven fields and installs a
 * debouncing click listener on rechargeBtn, timeTv and navigation_back, each calling back with the
 * clicked view. It keeps those three views so unbind can detach their listeners. unbind may run
 * only once, since it clears target and throws if target is already null.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.widget.InputLayout;

public class CheckPhoneActivity_ViewBinding implements Unbinder {
  private CheckPhoneActivity target;

  /**
   * Views that carry listeners are kept in their own fields because navigation_back has no field
   * on the activity.
   */
  private View rechargeBtnView;

  private View timeTvView;

  private View navigationBackView;

  @UiThread
  public CheckPhoneActivity_ViewBinding(final CheckPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_title = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigation_title'", TextView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'inputLayout'", InputLayout.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.mTv, "field 'mTv'", TextView.class);
    // findRequiredView followed by castView lets one view serve as both field and click source;
    // the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rechargeBtn, "field 'rechargeBtn' and method 'back'");
    target.rechargeBtn = Utils.castView(view, R.id.rechargeBtn, "field 'rechargeBtn'", Button.class);
    rechargeBtnView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has run, so a double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back(clickedView);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.timeTv, "field 'timeTv' and method 'back'");
    target.timeTv = Utils.castView(view, R.id.timeTv, "field 'timeTv'", TextView.class);
    timeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back(clickedView);
      }
    });
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    // Only a listener is attached here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'back'");
    navigationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy lets the fields be cleared after this.target is nulled.
    CheckPhoneActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.navigation_title = null;
    target.inputLayout = null;
    target.mTv = null;
    target.rechargeBtn = null;
    target.recyclerview = null;
    target.timeTv = null;
    target.phoneTv = null;

    // Removing the listeners means these views no longer reach the activity through the captured
    // target.
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
    timeTvView.setOnClickListener(null);
    timeTvView = null;
    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
  }
}
