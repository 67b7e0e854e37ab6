/*
 * Binds RegisteActivity's views. The constructor finds each required view by id and stores it in
 * the activity's field after a type check. It also sends clicks from the code button, the register
 * button, the login link and the back view to the activity's click method. A missing or wrongly
 * typed view throws at once, with a message naming the field. unbind clears the activity fields
 * and detaches the four listeners, and it may be called only once.
 */
package com.ralvoria.sayhi.ui.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class RegisteActivity_ViewBinding implements Unbinder {
  private RegisteActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View getCodeBtnView;

  private View registeBtnView;

  private View gotoLoginView;

  private View backView;

  @UiThread
  public RegisteActivity_ViewBinding(final RegisteActivity target, View source) {
    this.target = target;

    View view;
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCodeBtn, "field 'getCodeBtn' and method 'click'");
    target.getCodeBtn = Utils.castView(view, R.id.getCodeBtn, "field 'getCodeBtn'", TextView.class);
    getCodeBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a quick double tap on the code button sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Input-only views get no listener, so they need no extra field here.
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.codeTv, "field 'codeTv'", EditText.class);
    target.passwordTv = Utils.findRequiredViewAsType(source, R.id.passwordTv, "field 'passwordTv'", EditText.class);
    target.showHiddBox = Utils.findRequiredViewAsType(source, R.id.showHiddBox, "field 'showHiddBox'", CheckBox.class);
    target.passwordTv2 = Utils.findRequiredViewAsType(source, R.id.passwordTv2, "field 'passwordTv2'", EditText.class);
    target.showHiddBox2 = Utils.findRequiredViewAsType(source, R.id.showHiddBox2, "field 'showHiddBox2'", CheckBox.class);
    // The id and the activity field are RegisteBtn, while the saved reference here is
    // registeBtnView; both point to the same view.
    view = Utils.findRequiredView(source, R.id.RegisteBtn, "field 'RegisteBtn' and method 'click'");
    target.RegisteBtn = Utils.castView(view, R.id.RegisteBtn, "field 'RegisteBtn'", Button.class);
    registeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gotoLogin, "field 'gotoLogin' and method 'click'");
    target.gotoLogin = Utils.castView(view, R.id.gotoLogin, "field 'gotoLogin'", TextView.class);
    gotoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Back only has a click handler, so it is looked up as a plain View with no cast or activity
    // field.
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisteActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.getCodeBtn = null;
    target.codeTv = null;
    target.passwordTv = null;
    target.showHiddBox = null;
    target.passwordTv2 = null;
    target.showHiddBox2 = null;
    target.RegisteBtn = null;
    target.gotoLogin = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    registeBtnView.setOnClickListener(null);
    registeBtnView = null;
    gotoLoginView.setOnClickListener(null);
    gotoLoginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
