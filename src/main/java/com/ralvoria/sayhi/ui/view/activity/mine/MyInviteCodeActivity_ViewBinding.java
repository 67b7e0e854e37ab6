/*
 * Connects MyInviteCodeActivity to its layout. Six views are looked up by id and cast into the
 * activity's fields, and four views get debounced listeners that call back, copyMyInviteCode, save
 * and share. None of the clickable views is stored in an activity field, so the four private
 * fields here are their only references and let unbind detach the listeners. Construction needs
 * the layout already set. unbind may be called once, and a second call throws.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class MyInviteCodeActivity_ViewBinding implements Unbinder {
  private MyInviteCodeActivity target;

  private View backClickView;

  private View copyClickView;

  private View saveClickView;

  private View shareClickView;

  @UiThread
  public MyInviteCodeActivity_ViewBinding(MyInviteCodeActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, and the message
    // names the field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'titleView'", TextView.class);
    target.friendInviteCode = Utils.findRequiredViewAsType(source, R.id.my_invite_code_et, "field 'friendInviteCode'", EditText.class);
    target.myInviteCode = Utils.findRequiredViewAsType(source, R.id.my_invite_code_copy, "field 'myInviteCode'", TextView.class);
    target.inviteView = Utils.findRequiredViewAsType(source, R.id.my_invite_code_hint, "field 'inviteView'", TextView.class);
    target.fillView = Utils.findRequiredViewAsType(source, R.id.my_invite_code_tv, "field 'fillView'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.my_invite_webview, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'back'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    // The copy handler is attached to my_invite_code_layout, a view separate from the myInviteCode
    // text field bound above.
    view = Utils.findRequiredView(source, R.id.my_invite_code_layout, "method 'copyMyInviteCode'");
    copyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.copyMyInviteCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_invite_code_save, "method 'save'");
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_invite_code_share, "method 'share'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteCodeActivity target = this.target;
    // target also acts as the bound flag, since it becomes null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.friendInviteCode = null;
    target.myInviteCode = null;
    target.inviteView = null;
    target.fillView = null;
    target.webView = null;

    // Each listener captured the activity, so it is removed before its view reference is dropped.
    backClickView.setOnClickListener(null);
    backClickView = null;
    copyClickView.setOnClickListener(null);
    copyClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
