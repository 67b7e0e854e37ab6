/*
 * Binds a ChatRedPacketHolder's four view fields to the views with matching ids under a source
 * view, and clears them again on unbind so the holder drops its view references.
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

public class ChatRedPacketAdapter$ChatRedPacketHolder_ViewBinding implements Unbinder {
  private ChatRedPacketAdapter.ChatRedPacketHolder target;

  @UiThread
  public ChatRedPacketAdapter$ChatRedPacketHolder_ViewBinding(
      ChatRedPacketAdapter.ChatRedPacketHolder target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the field's type; the quoted
    // field name is used in the error if the view is missing.
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'mPrice'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'mImg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", TextView.class);
    target.mContainer = Utils.findRequiredView(source, R.id.item_container, "field 'mContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRedPacketAdapter.ChatRedPacketHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrice = null;
    target.mImg = null;
    target.mTitle = null;
    target.mContainer = null;
  }
}
