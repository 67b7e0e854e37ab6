/*
 * Connects ShortMsLoginActivity's annotated fields to views found by id, and routes clicks on the
 * resend, confirm and back views to the activity's onViewClicked methods through debouncing
 * listeners. The constructor fails with a message naming the field if a view is missing or of the
 * wrong type. It keeps the three clickable views so unbind can detach their listeners. unbind
 * nulls every field and listener and may run only once.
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

public class ShortMsLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private ShortMsLoginActivity target;

  /**
   * These three fields keep the check_login, confrim and back views, in that order, so unbind can
   * remove their click listeners.
   */
  private View view2131296500;

  private View view2131296534;

  private View view2131296411;

  @UiThread
  public ShortMsLoginActivity_ViewBinding(ShortMsLoginActivity target) {
    // Searches from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortMsLoginActivity_ViewBinding(final ShortMsLoginActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleSend = Utils.findRequiredViewAsType(source, R.id.title_send, "field 'titleSend'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", LinearLayout.class);
    target.checknum = Utils.findRequiredViewAsType(source, R.id.checknum, "field 'checknum'", TextView.class);
    target.verificationcodeview = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'verificationcodeview'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.check_login, "field 'checkLogin' and method 'onViewClicked'");
    target.checkLogin = Utils.castView(view, R.id.check_login, "field 'checkLogin'", TextView.class);
    view2131296500 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confrim, "field 'confrim', method 'onViewClicked', and method 'onViewClicked'");
    target.confrim = Utils.castView(view, R.id.confrim, "field 'confrim'", LinearLayout.class);
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both confirm handlers run on each click, the no-argument one first.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortMsLoginActivity target = this.target;
    // A second call throws, since target was nulled by the first.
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

    // Removing the listeners drops their references to the activity.
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
