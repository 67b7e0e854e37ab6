/*
 * Connects Wallet_RechargeActivity's fields and click handler to views found in a source view. The
 * four fields are looked up by id with a type check. Three clickable views (back, protocol and
 * recharge) all call target.back(View), which decides what to do from the view id. unbind undoes
 * all of this and may be called only once.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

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

public class Wallet_RechargeActivity_ViewBinding implements Unbinder {
  private Wallet_RechargeActivity target;

  private View navigationBackView;

  private View rechargeProtocleView;

  private View rechargeBtnView;

  @UiThread
  public Wallet_RechargeActivity_ViewBinding(final Wallet_RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_title = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigation_title'", TextView.class);
    target.recyvlerview = Utils.findRequiredViewAsType(source, R.id.recyvlerview, "field 'recyvlerview'", RecyclerView.class);
    target.yuwTv = Utils.findRequiredViewAsType(source, R.id.yuwTv, "field 'yuwTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'back'");
    navigationBackView = view;
    // The debouncing listener ignores further clicks that arrive right after one is handled, so a
    // double tap does not run back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargeProtocleTv, "method 'back'");
    rechargeProtocleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargeBtn, "method 'back'");
    rechargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Wallet_RechargeActivity target = this.target;
    // Clearing target first makes a second unbind call fail with IllegalStateException instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_title = null;
    target.recyvlerview = null;
    target.yuwTv = null;
    target.moneyTv = null;

    // Removing the listeners drops the references they hold to the activity.
    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
    rechargeProtocleView.setOnClickListener(null);
    rechargeProtocleView = null;
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
  }
}
