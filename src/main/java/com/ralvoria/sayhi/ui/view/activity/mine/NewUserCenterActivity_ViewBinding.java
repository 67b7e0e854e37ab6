/*
 * Binds NewUserCenterActivity's header buttons, title layout, WebView and loading image from a
 * source view, and sends clicks on the edit, share, more and back views to the activity's onClick.
 * The four clickable views are kept so unbind can remove their listeners and clear every bound
 * field; unbind works once, and a second call throws IllegalStateException.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class NewUserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; null once unbind has run.
   */
  private NewUserCenterActivity target;

  /**
   * The four view fields are held only so unbind can detach their click listeners.
   */
  private View editImageView;

  private View backView;

  private View shareImageView;

  private View moreImageView;

  @UiThread
  public NewUserCenterActivity_ViewBinding(final NewUserCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, naming the field and method from this
    // description in the error.
    view = Utils.findRequiredView(source, R.id.editImage, "field 'editImage' and method 'onClick'");
    target.editImage = Utils.castView(view, R.id.editImage, "field 'editImage'", ImageButton.class);
    editImageView = view;
    // The debouncing listener drops a click arriving while another click's dispatch is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareImage, "field 'shareImage' and method 'onClick'");
    target.shareImage = Utils.castView(view, R.id.shareImage, "field 'shareImage'", ImageButton.class);
    shareImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreImage, "field 'moreImage' and method 'onClick'");
    target.moreImage = Utils.castView(view, R.id.moreImage, "field 'moreImage'", ImageButton.class);
    moreImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are found and cast in one step and need no stored reference.
    target.toa = Utils.findRequiredViewAsType(source, R.id.toa, "field 'toa'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.loadingImg = Utils.findRequiredViewAsType(source, R.id.loadingImg, "field 'loadingImg'", ImageView.class);
    // The iv_back view is bound to the field named button and shares the onClick handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.iv_back, "field 'button'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserCenterActivity target = this.target;
    // A null target means bindings were already cleared; nulling it first makes repeated calls
    // fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editImage = null;
    target.shareImage = null;
    target.moreImage = null;
    target.toa = null;
    // After this the activity's mWebView and loadingImg read null, which is why its progress
    // callback checks loadingImg before use.
    target.mWebView = null;
    target.loadingImg = null;
    target.button = null;

    // Detaching listeners stops clicks from reaching an unbound activity.
    editImageView.setOnClickListener(null);
    editImageView = null;
    shareImageView.setOnClickListener(null);
    shareImageView = null;
    moreImageView.setOnClickListener(null);
    moreImageView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
