/*
 * Wires NimChatOrderActivity's annotated fields and its click handler to views in a given root.
 * The constructor assigns each field from a required lookup and routes taps on the back and send
 * views to the activity's click method. unbind later clears every field and listener so the
 * activity's views can be released. The target is held from construction until unbind, and unbind
 * must run only once.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NimChatOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks bindings that were already cleared.
   */
  private NimChatOrderActivity target;

  /**
   * Kept so unbind can remove the listener it installed.
   */
  private View navigationBackView;

  private View sendBtnView;

  @UiThread
  public NimChatOrderActivity_ViewBinding(final NimChatOrderActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is missing or the view has a different
    // type, so the layout must contain every bound id.
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
    target.avtorImg = Utils.findRequiredViewAsType(source, R.id.avtorImg, "field 'avtorImg'", CircleImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
    target.guanzhulayout = Utils.findRequiredViewAsType(source, R.id.guanzhulayout, "field 'guanzhulayout'", LinearLayout.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'inputLayout'", RelativeLayout.class);
    target.statusImage = Utils.findRequiredViewAsType(source, R.id.statusImage, "field 'statusImage'", ImageView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", LinearLayout.class);
    target.vipImgview = Utils.findRequiredViewAsType(source, R.id.vipImgview, "field 'vipImgview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'click'");
    navigationBackView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a rapid
    // double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // sendBtn shares the same click method, which decides by view id.
    view = Utils.findRequiredView(source, R.id.sendBtn, "method 'click'");
    sendBtnView = view;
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
    NimChatOrderActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitle = null;
    target.avtorImg = null;
    target.nickNameTv = null;
    target.ageTv = null;
    target.guanzhulayout = null;
    target.inputLayout = null;
    target.statusImage = null;
    target.statusLayout = null;
    target.vipImgview = null;

    // Detaching listeners stops the views from holding the target through the anonymous listeners.
    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
