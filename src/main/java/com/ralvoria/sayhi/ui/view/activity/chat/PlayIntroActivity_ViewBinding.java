/*
 * Wires PlayIntroActivity's title and web view fields and its back handler to views in a given
 * root, then clears them again in unbind. The two steps must run in that order, and unbind only
 * once.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class PlayIntroActivity_ViewBinding implements Unbinder {
  private PlayIntroActivity target;

  private View navigationBackView;

  @UiThread
  public PlayIntroActivity_ViewBinding(final PlayIntroActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups are required, so the layout must contain these ids with the stated types.
    target.title = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.newer_instruction_web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'back'");
    navigationBackView = view;
    // A debounced listener, so repeated quick taps call back only once.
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
    PlayIntroActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webView = null;

    // Removing the listener drops its reference to the activity.
    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
  }
}
