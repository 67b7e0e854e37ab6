/*
 * Connects a LookAdapter.LookViewHolder to the three views of its row and later releases them. The
 * constructor looks up each view by id and stores it in the holder's fields, and unbind sets those
 * fields back to null.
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

public class LookAdapter$LookViewHolder_ViewBinding implements Unbinder {
  private LookAdapter.LookViewHolder target;

  @UiThread
  public LookAdapter$LookViewHolder_ViewBinding(LookAdapter.LookViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message.
    target.mLookforbid = Utils.findRequiredViewAsType(source, R.id.item_look_forbid, "field 'mLookforbid'", ImageView.class);
    target.mLook = Utils.findRequiredViewAsType(source, R.id.item_look, "field 'mLook'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookAdapter.LookViewHolder target = this.target;
    // Only the first unbind succeeds; target is cleared right after, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLookforbid = null;
    target.mLook = null;
    target.mTitle = null;
  }
}
