/*
 * ButterKnife view binding for UserInfoFragment: the constructor assigns xiadanTv from source and
 * fails if the id is missing or is not a TextView, and unbind clears it.
 */
package com.ralvoria.sayhi.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  @UiThread
  public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
    this.target = target;

    target.xiadanTv = Utils.findRequiredViewAsType(source, R.id.xiadanTv, "field 'xiadanTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xiadanTv = null;
  }
}
