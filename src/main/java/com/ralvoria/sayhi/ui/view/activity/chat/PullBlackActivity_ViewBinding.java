/*
 * ButterKnife binding for PullBlackActivity: the constructor finds backBtn, title and container in
 * the source view, assigns them to the activity's fields and routes back-button clicks to
 * onViewClicked; unbind clears the fields and the listener.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class PullBlackActivity_ViewBinding implements Unbinder {
  private PullBlackActivity target;

  private View backBtnView;

  @UiThread
  public PullBlackActivity_ViewBinding(final PullBlackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method from this
    // description in the message.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    // Kept so unbind can remove the click listener after the activity's backBtn field has been
    // nulled.
    backBtnView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PullBlackActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above catches any later call.
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.container = null;

    // Removing the listener drops the reference to the activity that the listener holds.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
