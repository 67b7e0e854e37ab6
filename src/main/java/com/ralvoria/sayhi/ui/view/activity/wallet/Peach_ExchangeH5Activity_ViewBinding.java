/*
 * Wires Peach_ExchangeH5Activity to its layout: the title TextView and the WebView are looked up
 * and stored in the activity's fields, and the back view gets a debounced listener that calls
 * back(). unbind may run once, nulling those fields and removing the listener; a second call
 * throws IllegalStateException.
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

public class Peach_ExchangeH5Activity_ViewBinding implements Unbinder {
  private Peach_ExchangeH5Activity target;

  private View backView;

  @UiThread
  public Peach_ExchangeH5Activity_ViewBinding(final Peach_ExchangeH5Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has a different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.newer_instruction_web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Peach_ExchangeH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webView = null;

    // Detaching the listener keeps the back view from calling into the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
