/*
 * Binds a ChatRoomListHolder's six view fields (image, online count, title, tag, nickname and
 * lock) to views by id under a source view, and nulls them all on unbind so the holder drops its
 * view references.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class ChatRoomListAdapter$ChatRoomListHolder_ViewBinding implements Unbinder {
  private ChatRoomListAdapter.ChatRoomListHolder target;

  @UiThread
  public ChatRoomListAdapter$ChatRoomListHolder_ViewBinding(
      ChatRoomListAdapter.ChatRoomListHolder target, View source) {
    this.target = target;

    // Each lookup casts the found view to the field's type and fails, naming the quoted field, if
    // the id is missing under source.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mImage'", ImageView.class);
    target.mOnline = Utils.findRequiredViewAsType(source, R.id.item_online, "field 'mOnline'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.item_tag, "field 'mTag'", TextView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.item_nickname, "field 'mNickName'", TextView.class);
    target.mLock = Utils.findRequiredViewAsType(source, R.id.item_lock, "field 'mLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomListAdapter.ChatRoomListHolder target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mOnline = null;
    target.mTitle = null;
    target.mTag = null;
    target.mNickName = null;
    target.mLock = null;
  }
}
