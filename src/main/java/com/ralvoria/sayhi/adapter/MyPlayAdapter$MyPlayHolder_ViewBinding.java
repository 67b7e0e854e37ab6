/*
 * Connects each field of MyPlayAdapter.MyPlayHolder to its view in a row layout and later clears
 * them. The constructor looks up every view by id inside source and stores it in the holder.
 * unbind drops the holder reference and nulls every field so the views can be released, and it may
 * run only once per binding.
 */
package com.ralvoria.sayhi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.widget.ratingbar.BaseRatingBar;
import com.ralvoria.sayhi.widget.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MyPlayAdapter$MyPlayHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null once unbind has run.
   */
  private MyPlayAdapter.MyPlayHolder holder;

  @UiThread
  public MyPlayAdapter$MyPlayHolder_ViewBinding(MyPlayAdapter.MyPlayHolder holder, View source) {
    this.holder = holder;

    // Each required lookup throws when the id is absent from source, putting the quoted field name
    // in the message. The typed variants also fail when the view is not of the requested class.
    holder.mNormalRoot = Utils.findRequiredView(source, R.id.item_normal_root, "field 'mNormalRoot'");
    holder.mUnit = Utils.findRequiredViewAsType(source, R.id.item_unit, "field 'mUnit'", TextView.class);
    holder.mImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mImage'", RoundedImageView.class);
    holder.mRatingbar = Utils.findRequiredViewAsType(source, R.id.item_ratingbar, "field 'mRatingbar'", BaseRatingBar.class);
    holder.mRatingText = Utils.findRequiredViewAsType(source, R.id.item_rating_text, "field 'mRatingText'", TextView.class);
    holder.mOperate = Utils.findRequiredViewAsType(source, R.id.item_operate, "field 'mOperate'", TextView.class);
    holder.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", TextView.class);
    holder.mDistance = Utils.findRequiredViewAsType(source, R.id.item_distance, "field 'mDistance'", TextView.class);
    holder.mOrder = Utils.findRequiredViewAsType(source, R.id.item_order, "field 'mOrder'", TextView.class);
    holder.mPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'mPrice'", TextView.class);
    holder.mTagFlow = Utils.findRequiredViewAsType(source, R.id.item_tag_flow, "field 'mTagFlow'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPlayAdapter.MyPlayHolder holder = this.holder;
    // A second unbind finds the holder already null and throws instead of clearing again.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mNormalRoot = null;
    holder.mUnit = null;
    holder.mImage = null;
    holder.mRatingbar = null;
    holder.mRatingText = null;
    holder.mOperate = null;
    holder.mTitle = null;
    holder.mDistance = null;
    holder.mOrder = null;
    holder.mPrice = null;
    holder.mTagFlow = null;
  }
}
