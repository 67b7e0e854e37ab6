/*
 * Binds the views of the old login screen into OldLoginActivity's fields and sends clicks on four
 * of them to the activity's onViewClicked(View). The constructor finds every view under one root
 * and fails if any is missing. unbind later clears those fields and detaches the four listeners.
 * Each clickable view is also kept in a private field here, because unbind nulls the activity's
 * fields before it removes the listeners.
 */
package com.ralvoria.sayhi.sayhi.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.widget.ClearEditText;

public class OldLoginActivity_ViewBinding implements Unbinder {
  private OldLoginActivity target;

  /**
   * Holds the view that gets a click listener, so unbind can still reach it after
   * target.checkLogin has been nulled. The next three fields do the same for their views.
   */
  private View viewCheckLogin;

  private View viewModifySercert;

  private View viewBack;

  private View viewConfrim;

  @UiThread
  public OldLoginActivity_ViewBinding(OldLoginActivity target) {
    // Searches the whole window through its decor view, so the activity must already have called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldLoginActivity_ViewBinding(final OldLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The quoted text names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.check_login, "field 'checkLogin' and method 'onViewClicked'");
    target.checkLogin = Utils.castView(view, R.id.check_login, "field 'checkLogin'", TextView.class);
    viewCheckLogin = view;
    // ButterKnife's debouncing listener drops further clicks until it re-enables itself on the
    // main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_sercert, "field 'modifySercert' and method 'onViewClicked'");
    target.modifySercert = Utils.castView(view, R.id.modify_sercert, "field 'modifySercert'", TextView.class);
    viewModifySercert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvPhone and password get no listener, so no view is saved for them and unbind only nulls
    // their fields.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_confrim, "field 'confrim' and method 'onViewClicked'");
    target.confrim = Utils.castView(view, R.id.ll_confrim, "field 'confrim'", LinearLayout.class);
    viewConfrim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldLoginActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkLogin = null;
    target.modifySercert = null;
    target.back = null;
    target.tvPhone = null;
    target.confrim = null;
    target.password = null;

    // Removes the listeners through the saved views, because the activity's own fields were nulled
    // just above.
    viewCheckLogin.setOnClickListener(null);
    viewCheckLogin = null;
    viewModifySercert.setOnClickListener(null);
    viewModifySercert = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfrim.setOnClickListener(null);
    viewConfrim = null;
  }
}
