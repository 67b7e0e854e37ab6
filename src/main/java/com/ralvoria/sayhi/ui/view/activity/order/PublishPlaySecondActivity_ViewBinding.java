/*
 * Connects PublishPlaySecondActivity to its layout. The constructor looks up each required view in
 * source, stores the six view fields on the activity, and sends clicks on the service, unit and
 * price rows, the back button and the next button to onViewClicked through debouncing listeners.
 * It keeps its own references to the five clickable views so that unbind can remove their
 * listeners later. unbind clears the activity's view fields and those listeners, and may be called
 * only once.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class PublishPlaySecondActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private PublishPlaySecondActivity target;

  private View viewRlService;

  private View viewRlUnit;

  private View viewRlPrice;

  private View viewNavigationBack;

  private View viewPublishPlayNext;

  @UiThread
  public PublishPlaySecondActivity_ViewBinding(final PublishPlaySecondActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, so the layout must contain every id used
    // here; the string names the field and method that need the view and is used in that error.
    view = Utils.findRequiredView(source, R.id.rl_service, "field 'rlService' and method 'onViewClicked'");
    target.rlService = Utils.castView(view, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
    viewRlService = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unit, "field 'rlUnit' and method 'onViewClicked'");
    target.rlUnit = Utils.castView(view, R.id.rl_unit, "field 'rlUnit'", RelativeLayout.class);
    viewRlUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price, "field 'rlPrice' and method 'onViewClicked'");
    target.rlPrice = Utils.castView(view, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
    viewRlPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The back and next views only need a click listener, so no field is set on the activity for
    // them.
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'onViewClicked'");
    viewNavigationBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_publish_play_next, "method 'onViewClicked'");
    viewPublishPlayNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPlaySecondActivity target = this.target;
    // this.target is cleared before the fields, so a repeated call throws here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlService = null;
    target.rlUnit = null;
    target.rlPrice = null;
    target.tvService = null;
    target.tvUnit = null;
    target.tvPrice = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity through the captured target.
    viewRlService.setOnClickListener(null);
    viewRlService = null;
    viewRlUnit.setOnClickListener(null);
    viewRlUnit = null;
    viewRlPrice.setOnClickListener(null);
    viewRlPrice = null;
    viewNavigationBack.setOnClickListener(null);
    viewNavigationBack = null;
    viewPublishPlayNext.setOnClickListener(null);
    viewPublishPlayNext = null;
  }
}
