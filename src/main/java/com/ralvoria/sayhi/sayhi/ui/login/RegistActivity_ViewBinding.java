/*
 * Binds the sign-up code screen's views into RegistActivity's fields and connects its three
 * clickable views to the activity's click handlers. All views are looked up under one root, and a
 * missing id fails at bind time. unbind nulls the activity's fields and removes the listeners from
 * the views saved here. The confirm view is bound to both click handlers, and both run on each of
 * its clicks.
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
import com.ralvoria.sayhi.sayhi.widget.VerificationCodeView;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  /**
   * Saved clickable views let unbind detach listeners after the activity's fields are cleared.
   */
  private View viewCheckLogin;

  private View viewConfrim;

  private View viewBack;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // These six views are only bound, not listened to, so unbind just nulls them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleSend = Utils.findRequiredViewAsType(source, R.id.title_send, "field 'titleSend'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", LinearLayout.class);
    target.checknum = Utils.findRequiredViewAsType(source, R.id.checknum, "field 'checknum'", TextView.class);
    target.verificationcodeview = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'verificationcodeview'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.check_login, "field 'checkLogin' and method 'onViewClicked'");
    target.checkLogin = Utils.castView(view, R.id.check_login, "field 'checkLogin'", TextView.class);
    viewCheckLogin = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread.
    // This also limits rapid resend taps before the activity's own 3-second check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confrim, "field 'confrim', method 'onViewClicked', and method 'onViewClicked'");
    target.confrim = Utils.castView(view, R.id.confrim, "field 'confrim'", LinearLayout.class);
    viewConfrim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the empty no-argument handler first, then the real one. Both annotations on
        // RegistActivity name this view, so both run, and a performClick from the code view
        // triggers them as well.
        target.onViewClicked();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // A repeated unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleSend = null;
    target.tvPhone = null;
    target.phone = null;
    target.checknum = null;
    target.verificationcodeview = null;
    target.checkLogin = null;
    target.confrim = null;
    target.back = null;

    // Listeners are removed through the saved views, because the activity's fields were already
    // set to null above.
    viewCheckLogin.setOnClickListener(null);
    viewCheckLogin = null;
    viewConfrim.setOnClickListener(null);
    viewConfrim = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
