/*
 * Binds SetCodeActivity's views into its fields and sends clicks on confirm and back to
 * onViewClicked(View). Every view is required, so a missing id fails at bind time. unbind nulls
 * the activity's fields and removes both listeners through the views saved here, and it can run
 * only once.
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

public class SetCodeActivity_ViewBinding implements Unbinder {
  private SetCodeActivity target;

  /**
   * Saved so unbind can reach these views after target.confirm and target.back have been nulled.
   */
  private View viewConfirm;

  private View viewBack;

  @UiThread
  public SetCodeActivity_ViewBinding(SetCodeActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetCodeActivity_ViewBinding(final SetCodeActivity target, View source) {
    this.target = target;

    View view;
    // These six views get no listener, so unbind only clears their fields.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", LinearLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", ClearEditText.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.warn = Utils.findRequiredViewAsType(source, R.id.warn, "field 'warn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", LinearLayout.class);
    viewConfirm = view;
    // The debouncing listener drops repeat taps until it re-enables itself on the main thread,
    // which limits duplicate register requests from a double tap.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SetCodeActivity target = this.target;
    // A second unbind throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvNum = null;
    target.phone = null;
    target.password = null;
    target.llInput = null;
    target.warn = null;
    target.confirm = null;
    target.back = null;

    // Detached through the saved views, because the activity's fields are already null.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
