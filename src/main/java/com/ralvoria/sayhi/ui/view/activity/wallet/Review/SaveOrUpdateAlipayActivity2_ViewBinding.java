/*
 * Binds SaveOrUpdateAlipayActivity2's title, input fields, layout and buttons to its fields. Taps
 * on getcodeBtn, bindBtn and navigation_back go to the activity's single click method, which
 * switches on the view id. Each clicked view is also held here so unbind can detach its listener.
 * unbind throws if the bindings were already cleared.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet.Review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class SaveOrUpdateAlipayActivity2_ViewBinding implements Unbinder {
  private SaveOrUpdateAlipayActivity2 target;

  /**
   * These three view references exist so that unbind can remove their listeners.
   */
  private View getcodeBtnView;

  private View bindBtnView;

  private View navigationBackView;

  @UiThread
  public SaveOrUpdateAlipayActivity2_ViewBinding(final SaveOrUpdateAlipayActivity2 target,
      View source) {
    this.target = target;

    View view;
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
    target.alipayTv = Utils.findRequiredViewAsType(source, R.id.alipayTv, "field 'alipayTv'", EditText.class);
    target.qrcodeTv = Utils.findRequiredViewAsType(source, R.id.qrcodeTv, "field 'qrcodeTv'", EditText.class);
    target.editPhoneLayout = Utils.findRequiredViewAsType(source, R.id.editPhoneLayout, "field 'editPhoneLayout'", LinearLayout.class);
    // Fails at bind time with this description if the view is missing or of the wrong type,
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.getcodeBtn, "field 'getcodeBtn' and method 'click'");
    target.getcodeBtn = Utils.castView(view, R.id.getcodeBtn, "field 'getcodeBtn'", Button.class);
    getcodeBtnView = view;
    // The debouncing wrapper drops a quick repeat tap that arrives before the first is dispatched,
    // so a double tap does not reach click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bindBtn, "field 'bindBtn' and method 'click'");
    target.bindBtn = Utils.castView(view, R.id.bindBtn, "field 'bindBtn'", Button.class);
    bindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // navigation_back has no field in the activity and is bound for its click only.
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'click'");
    navigationBackView = view;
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
    SaveOrUpdateAlipayActivity2 target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitle = null;
    target.alipayTv = null;
    target.qrcodeTv = null;
    target.editPhoneLayout = null;
    target.getcodeBtn = null;
    target.bindBtn = null;

    getcodeBtnView.setOnClickListener(null);
    getcodeBtnView = null;
    bindBtnView.setOnClickListener(null);
    bindBtnView = null;
    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
  }
}
