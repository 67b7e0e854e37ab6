/*
 * Connects MakeCarhActivity's annotated fields and click handler to views found under a source
 * view. The constructor looks up each required view, casts it into the matching field, and gives
 * the three clickable views debouncing listeners that all call back(). The clickable views are
 * also kept here so unbind() can detach their listeners. unbind() nulls the activity's fields and
 * may run only once; a second call throws IllegalStateException.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class MakeCarhActivity_ViewBinding implements Unbinder {
  private MakeCarhActivity target;

  private View viewChangeTv;

  private View viewNavigationBack;

  private View viewRechargeBtn;

  @UiThread
  public MakeCarhActivity_ViewBinding(final MakeCarhActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_title = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigation_title'", TextView.class);
    // changeTv is both a bound field and a click source, so it is looked up once, then cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.changeTv, "field 'changeTv' and method 'back'");
    target.changeTv = Utils.castView(view, R.id.changeTv, "field 'changeTv'", TextView.class);
    viewChangeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.resultTv, "field 'resultTv'", TextView.class);
    target.alipayTv = Utils.findRequiredViewAsType(source, R.id.alipayTv, "field 'alipayTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.numberTv, "field 'numberTv'", EditText.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.mTv, "field 'mTv'", TextView.class);
    // navigation_back and rechargeBtn are only click sources with no field on the activity, so
    // this binding holds the only reference used to detach them.
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'back'");
    viewNavigationBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargeBtn, "method 'back'");
    viewRechargeBtn = view;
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
    MakeCarhActivity target = this.target;
    // Clearing target right after this check is what makes the check fire on any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_title = null;
    target.changeTv = null;
    target.resultTv = null;
    target.alipayTv = null;
    target.numberTv = null;
    target.mTv = null;

    viewChangeTv.setOnClickListener(null);
    viewChangeTv = null;
    viewNavigationBack.setOnClickListener(null);
    viewNavigationBack = null;
    viewRechargeBtn.setOnClickListener(null);
    viewRechargeBtn = null;
  }
}
