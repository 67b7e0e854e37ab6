/*
 * Connects MyInviteCodeActivity2's back button and title to the layout. The back button is cast
 * into backBtn and given a debounced listener that calls onViewClicked, and title is looked up by
 * id. unbind clears both fields and the listener, and throws if called a second time.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class MyInviteCodeActivity2_ViewBinding implements Unbinder {
  private MyInviteCodeActivity2 target;

  private View backClickView;

  @UiThread
  public MyInviteCodeActivity2_ViewBinding(MyInviteCodeActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    // Kept so unbind can remove the listener, which captured the activity.
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteCodeActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;

    // Removing the listener drops the button's hold on the activity before the reference is
    // cleared.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
