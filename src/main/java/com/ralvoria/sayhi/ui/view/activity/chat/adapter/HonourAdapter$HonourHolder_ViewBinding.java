/*
 * Connects a HonourAdapter.HonourHolder to the views in its row layout and later disconnects them.
 * The constructor looks up six views by id and stores them in the holder's fields, and unbind
 * clears the same fields; a binding can be unbound only once.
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

public class HonourAdapter$HonourHolder_ViewBinding implements Unbinder {
  private HonourAdapter.HonourHolder target;

  @UiThread
  public HonourAdapter$HonourHolder_ViewBinding(HonourAdapter.HonourHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested type,
    // and the quoted string names the field in that error.
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.item_index, "field 'mIndex'", TextView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.item_head, "field 'mHead'", CircleImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.item_nickname, "field 'mNickname'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.item_sex, "field 'mSex'", ImageView.class);
    target.mVip = Utils.findRequiredViewAsType(source, R.id.item_vip, "field 'mVip'", ImageView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'mPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonourAdapter.HonourHolder target = this.target;
    // A second unbind reaches this throw, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndex = null;
    target.mHead = null;
    target.mNickname = null;
    target.mSex = null;
    target.mVip = null;
    target.mPrice = null;
  }
}
