/*
 * Wires PublishPlayFirstActivity to its layout: the constructor stores the required container in
 * the activity and routes taps on the back and next views to onViewClicked, which tells them apart
 * by id. unbind clears the container field and removes both listeners, and throws if called a
 * second time.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class PublishPlayFirstActivity_ViewBinding implements Unbinder {
  private PublishPlayFirstActivity target;

  private View viewNavigationBack;

  private View viewPublishPlayNext;

  @UiThread
  public PublishPlayFirstActivity_ViewBinding(final PublishPlayFirstActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or is not a LinearLayout.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.activity_publish_play_container, "field 'mContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'onViewClicked'");
    viewNavigationBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_publish_play_next, "method 'onViewClicked'");
    viewPublishPlayNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPlayFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;

    // The listeners capture target, so removing them stops the views from holding the activity
    // after unbind.
    viewNavigationBack.setOnClickListener(null);
    viewNavigationBack = null;
    viewPublishPlayNext.setOnClickListener(null);
    viewPublishPlayNext = null;
  }
}
