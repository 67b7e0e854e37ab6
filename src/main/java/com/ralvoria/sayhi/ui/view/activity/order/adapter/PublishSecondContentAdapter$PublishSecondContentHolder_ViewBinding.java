/*
 * Wires the image, shield, container and text views of a PublishSecondContentAdapter row into the
 * holder, and clears all four in unbind. Construction needs every id present with the declared
 * type, since findRequiredViewAsType throws otherwise. unbind can run once, as target is nulled on
 * the first call and a second call throws IllegalStateException.
 */
package com.ralvoria.sayhi.ui.view.activity.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.widget.roundedimageview.RoundedImageView;

public class PublishSecondContentAdapter$PublishSecondContentHolder_ViewBinding implements Unbinder {
  private PublishSecondContentAdapter.PublishSecondContentHolder target;

  @UiThread
  public PublishSecondContentAdapter$PublishSecondContentHolder_ViewBinding(
      PublishSecondContentAdapter.PublishSecondContentHolder target, View source) {
    this.target = target;

    // The image view must be a RoundedImageView, the widget type the holder declares.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mImage'", RoundedImageView.class);
    target.mShield = Utils.findRequiredViewAsType(source, R.id.item_shield, "field 'mShield'", ImageView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'mContainer'", FrameLayout.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSecondContentAdapter.PublishSecondContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mShield = null;
    target.mContainer = null;
    target.mText = null;
  }
}
