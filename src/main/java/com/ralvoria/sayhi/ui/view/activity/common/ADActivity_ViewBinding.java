/*
 * Connects ADActivity's fields to the views in its layout and sends clicks on the ad image and the
 * skip label to onClick; unbind undoes both.
 */
package com.ralvoria.sayhi.ui.view.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class ADActivity_ViewBinding implements Unbinder {
  private ADActivity target;

  private View adImageView;
  private View jumpView;

  @UiThread
  public ADActivity_ViewBinding(final ADActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is absent or the view has the wrong type, so a layout change
    // must keep these ids and types.
    view = Utils.findRequiredView(source, R.id.adImage, "field 'adImage' and method 'onClick'");
    target.adImage = Utils.castView(view, R.id.adImage, "field 'adImage'", ImageView.class);
    adImageView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from running
    // onClick and its navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgB is only bound to a field; it gets no click listener.
    target.imgB = Utils.findRequiredViewAsType(source, R.id.imgB, "field 'imgB'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.jumpTv, "field 'jumpTv' and method 'onClick'");
    target.jumpTv = Utils.castView(view, R.id.jumpTv, "field 'jumpTv'", TextView.class);
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ADActivity target = this.target;
    // A second unbind throws, since the first clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adImage = null;
    target.imgB = null;
    target.jumpTv = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    adImageView.setOnClickListener(null);
    adImageView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;
  }
}
