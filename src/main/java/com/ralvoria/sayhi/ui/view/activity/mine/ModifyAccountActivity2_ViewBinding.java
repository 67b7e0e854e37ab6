/*
 * Binds the activity's annotated views and click method: the constructor looks up contentLayout
 * and btn_save in the source view and routes clicks on btn_save and backBtn to click through
 * debouncing listeners.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class ModifyAccountActivity2_ViewBinding implements Unbinder {
  private ModifyAccountActivity2 target;

  private View saveView;

  private View backView;

  @UiThread
  public ModifyAccountActivity2_ViewBinding(final ModifyAccountActivity2 target, View source) {
    this.target = target;

    View view;
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'click'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'click'");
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
    ModifyAccountActivity2 target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.btn_save = null;

    // The listeners are removed and the references dropped, so the views no longer reach the
    // activity through them.
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
