/*
 * Connects MemberManagerFragment's three view fields. The constructor finds contentLayout,
 * edit_query and pullBlack by id in the source view, each required and checked against its type.
 * unbind clears all three and the target reference. The target is nulled first, so a second unbind
 * throws IllegalStateException instead of clearing twice.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class MemberManagerFragment_ViewBinding implements Unbinder {
  private MemberManagerFragment target;

  @UiThread
  public MemberManagerFragment_ViewBinding(MemberManagerFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
    target.edit_query = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'edit_query'", EditText.class);
    target.pullBlack = Utils.findRequiredViewAsType(source, R.id.pull_black, "field 'pullBlack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.edit_query = null;
    target.pullBlack = null;
  }
}
