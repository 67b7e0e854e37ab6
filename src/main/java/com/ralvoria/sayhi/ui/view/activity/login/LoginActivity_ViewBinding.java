/*
 * Binds LoginActivity's views and click handling. The constructor looks up each required view in
 * the source hierarchy, assigns the typed fields on the activity, and routes clicks on four views
 * to its click method; unbind undoes all of it. A lookup throws an exception naming the field when
 * a view is missing or has the wrong type, so the layout must contain every id used here. The four
 * clickable views are also held in private fields, so unbind can detach their listeners.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View updatePwdTvView;

  private View loginBtnView;

  private View gotoRegisteView;

  /**
   * The back view has no field on the activity, so this is the only reference unbind has to it.
   */
  private View backView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", EditText.class);
    target.passwordTv = Utils.findRequiredViewAsType(source, R.id.passwordTv, "field 'passwordTv'", EditText.class);
    target.showHiddBox = Utils.findRequiredViewAsType(source, R.id.showHiddBox, "field 'showHiddBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.updatePwdTv, "field 'updatePwdTv' and method 'click'");
    target.updatePwdTv = Utils.castView(view, R.id.updatePwdTv, "field 'updatePwdTv'", TextView.class);
    updatePwdTvView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'click'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gotoRegiste, "field 'gotoRegiste' and method 'click'");
    target.gotoRegiste = Utils.castView(view, R.id.gotoRegiste, "field 'gotoRegiste'", TextView.class);
    gotoRegisteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Back only has a click handler, so it is looked up as a plain View with no cast.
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
    LoginActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view tree be released even while the activity object
    // is still referenced.
    target.phoneTv = null;
    target.passwordTv = null;
    target.showHiddBox = null;
    target.updatePwdTv = null;
    target.loginBtn = null;
    target.gotoRegiste = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    updatePwdTvView.setOnClickListener(null);
    updatePwdTvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    gotoRegisteView.setOnClickListener(null);
    gotoRegisteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
