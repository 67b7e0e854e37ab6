/*
 * Connects LoginActivity's five annotated fields to views under a root view, and wires the confrim
 * view's click to onViewClicked. The confrim view is also kept here so unbind can detach its
 * listener. unbind nulls the activity's fields and throws if it is called a second time.
 */
package com.ralvoria.sayhi.sayhi.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296534;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so setContentView must already have run, as it does
    // in LoginActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.dived = Utils.findRequiredViewAsType(source, R.id.dived, "field 'dived'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confrim, "field 'confrim' and method 'onViewClicked'");
    target.confrim = Utils.castView(view, R.id.confrim, "field 'confrim'", LinearLayout.class);
    view2131296534 = view;
    // The debounced listener drops rapid repeat taps, so a double tap starts only one registration
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler because onViewClicked in LoginActivity takes no View.
        target.onViewClicked();
      }
    });
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.llInput = null;
    target.dived = null;
    target.confrim = null;
    target.inputPhone = null;

    // Removing the listener stops the view from calling into the activity after unbinding.
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
  }
}
