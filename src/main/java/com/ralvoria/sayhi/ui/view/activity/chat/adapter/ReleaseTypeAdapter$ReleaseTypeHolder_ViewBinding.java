/*
 * Connects a ReleaseTypeAdapter.ReleaseTypeHolder to its single text view and later releases it.
 * The constructor stores the item_tag view in mTag, and unbind clears it, once.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class ReleaseTypeAdapter$ReleaseTypeHolder_ViewBinding implements Unbinder {
  private ReleaseTypeAdapter.ReleaseTypeHolder target;

  @UiThread
  public ReleaseTypeAdapter$ReleaseTypeHolder_ViewBinding(ReleaseTypeAdapter.ReleaseTypeHolder target,
      View source) {
    this.target = target;

    target.mTag = Utils.findRequiredViewAsType(source, R.id.item_tag, "field 'mTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseTypeAdapter.ReleaseTypeHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTag = null;
  }
}
