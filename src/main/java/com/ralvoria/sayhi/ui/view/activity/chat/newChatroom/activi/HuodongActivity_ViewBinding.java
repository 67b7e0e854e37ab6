/*
 * Fills HuodongActivity's four view fields by looking up ids in the given root view, and nulls
 * them again on unbind. The constructor must run before the fields are used, and unbind works only
 * once.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.activi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class HuodongActivity_ViewBinding implements Unbinder {
  private HuodongActivity target;

  @UiThread
  public HuodongActivity_ViewBinding(HuodongActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or a view has the wrong type; the quoted
    // text names the field in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.loadingTv = Utils.findRequiredViewAsType(source, R.id.loadingTv, "field 'loadingTv'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.activity_loading, "field 'loadingView'", ImageView.class);
    target.backView = Utils.findRequiredViewAsType(source, R.id.activity_back, "field 'backView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuodongActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.loadingTv = null;
    target.loadingView = null;
    target.backView = null;
  }
}
