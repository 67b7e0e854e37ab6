/*
 * Connects the four view fields of MyPlayEditAdapter.MyPlayEditHolder to views in a row layout by
 * id, and clears them later. unbind nulls the holder reference first, so a second call throws
 * instead of clearing again.
 */
package com.ralvoria.sayhi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class MyPlayEditAdapter$MyPlayEditHolder_ViewBinding implements Unbinder {
  private MyPlayEditAdapter.MyPlayEditHolder holder;

  @UiThread
  public MyPlayEditAdapter$MyPlayEditHolder_ViewBinding(MyPlayEditAdapter.MyPlayEditHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws when its id is missing from source or the view has another class, naming
    // the field in the message.
    holder.mLimit = Utils.findRequiredViewAsType(source, R.id.item_limit, "field 'mLimit'", TextView.class);
    holder.mPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'mPrice'", TextView.class);
    holder.mSelect = Utils.findRequiredViewAsType(source, R.id.item_select, "field 'mSelect'", ImageView.class);
    holder.mContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPlayEditAdapter.MyPlayEditHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mLimit = null;
    holder.mPrice = null;
    holder.mSelect = null;
    holder.mContainer = null;
  }
}
