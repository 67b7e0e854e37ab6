/*
 * Connects ChatRoomManagerFragment's contentLayout field to its view. The constructor looks up the
 * required FrameLayout by id in the given root view and assigns it. unbind nulls the field and
 * drops the target, so a second unbind call throws.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class ChatRoomManagerFragment_ViewBinding implements Unbinder {
  private ChatRoomManagerFragment target;

  @UiThread
  public ChatRoomManagerFragment_ViewBinding(ChatRoomManagerFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
