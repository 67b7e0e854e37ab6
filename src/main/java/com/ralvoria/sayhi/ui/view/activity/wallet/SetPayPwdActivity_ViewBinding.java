/*
 * Connects SetPayPwdActivity to its layout. It fills the title, InputLayout, message, button and
 * RecyclerView fields. It routes clicks on inputLayout, rechargeBtn and the back view to the
 * activity's back(View), which switches on the view id. unbind may run once, nulling the five
 * fields and detaching the three listeners; a second call throws IllegalStateException.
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

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity target;

  private View inputLayoutView;

  private View rechargeBtnView;

  private View backView;

  @UiThread
  public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_title = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigation_title'", TextView.class);
    // This view both fills a field and receives a listener, so it is found once and then cast to
    // InputLayout separately.
    view = Utils.findRequiredView(source, R.id.inputLayout, "field 'inputLayout' and method 'back'");
    target.inputLayout = Utils.castView(view, R.id.inputLayout, "field 'inputLayout'", InputLayout.class);
    inputLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.mTv = Utils.findRequiredViewAsType(source, R.id.mTv, "field 'mTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rechargeBtn, "field 'rechargeBtn' and method 'back'");
    target.rechargeBtn = Utils.castView(view, R.id.rechargeBtn, "field 'rechargeBtn'", Button.class);
    rechargeBtnView = view;
    // Debounced clicks keep a quick double tap on the button from starting two confirmation
    // screens or two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The back view is not stored in the activity; it only gets a listener.
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target afterwards marks the binding as cleared, which the check above relies on.
    this.target = null;

    target.navigation_title = null;
    target.inputLayout = null;
    target.mTv = null;
    target.rechargeBtn = null;
    target.recyclerview = null;

    // Each listener is detached so the views stop calling back(View) on the activity once unbound.
    inputLayoutView.setOnClickListener(null);
    inputLayoutView = null;
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
