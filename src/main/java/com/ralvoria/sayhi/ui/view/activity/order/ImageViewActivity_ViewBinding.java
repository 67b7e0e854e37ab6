/*
 * Connects ImageViewActivity to its layout. The constructor puts the required image view into
 * mImage and attaches a debounced click listener on navigation_back that calls back(). unbind
 * undoes both and drops its references.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class ImageViewActivity_ViewBinding implements Unbinder {
  private ImageViewActivity target;

  private View backView;

  @UiThread
  public ImageViewActivity_ViewBinding(final ImageViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source, quoting the field description in the message.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
