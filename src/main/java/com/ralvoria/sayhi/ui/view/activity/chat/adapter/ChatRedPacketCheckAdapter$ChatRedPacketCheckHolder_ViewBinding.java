/*
 * Binds the holder's single CheckBox field to the item_check view under a source view, and nulls
 * it on unbind.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class ChatRedPacketCheckAdapter$ChatRedPacketCheckHolder_ViewBinding implements Unbinder {
  private ChatRedPacketCheckAdapter.ChatRedPacketCheckHolder target;

  @UiThread
  public ChatRedPacketCheckAdapter$ChatRedPacketCheckHolder_ViewBinding(
      ChatRedPacketCheckAdapter.ChatRedPacketCheckHolder target, View source) {
    this.target = target;

    // Looks up item_check and casts it to CheckBox, failing with the quoted field name if it is
    // absent.
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.item_check, "field 'mCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRedPacketCheckAdapter.ChatRedPacketCheckHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheck = null;
  }
}
