/*
 * Connects a MemberManagerAdapter.ChatMemberHolder to the seven views of a member row and later
 * releases them. The constructor stores each view found by id in the matching holder field, and
 * unbind nulls the same fields, once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberManagerAdapter$ChatMemberHolder_ViewBinding implements Unbinder {
  private MemberManagerAdapter.ChatMemberHolder target;

  @UiThread
  public MemberManagerAdapter$ChatMemberHolder_ViewBinding(MemberManagerAdapter.ChatMemberHolder target,
      View source) {
    this.target = target;

    target.mBg = Utils.findRequiredViewAsType(source, R.id.item_bg, "field 'mBg'", ImageView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.item_head, "field 'mHead'", CircleImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.item_nickname, "field 'mNickname'", TextView.class);
    target.mOut = Utils.findRequiredViewAsType(source, R.id.item_out, "field 'mOut'", TextView.class);
    // mMic is filled from the item_offline id, and mManage below from item_manager. The layout
    // must hold views of these types under these ids, or the lookup throws with the quoted field
    // name.
    target.mMic = Utils.findRequiredViewAsType(source, R.id.item_offline, "field 'mMic'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.item_number, "field 'mNumber'", TextView.class);
    target.mManage = Utils.findRequiredViewAsType(source, R.id.item_manager, "field 'mManage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberManagerAdapter.ChatMemberHolder target = this.target;
    // target also serves as a once-only flag: after the first unbind it is null, and any further
    // call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBg = null;
    target.mHead = null;
    target.mNickname = null;
    target.mOut = null;
    target.mMic = null;
    target.mNumber = null;
    target.mManage = null;
  }
}
