/*
 * Connects Wallet_RechargeH5Activity's title and webView fields to views found in a source view,
 * and routes the navigation back button to target.back(). unbind clears both fields, removes the
 * listener and releases the target.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class Wallet_RechargeH5Activity_ViewBinding implements Unbinder {
  private Wallet_RechargeH5Activity target;

  private View navigationBackView;

  @UiThread
  public Wallet_RechargeH5Activity_ViewBinding(final Wallet_RechargeH5Activity target,
      View source) {
    this.target = target;

    View view;
    // The title field is bound to the navigation_title view, and webView to
    // newer_instruction_web_view. Each lookup throws if the view is missing or has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.newer_instruction_web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'back'");
    navigationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Wallet_RechargeH5Activity target = this.target;
    // A second call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webView = null;

    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
  }
}
