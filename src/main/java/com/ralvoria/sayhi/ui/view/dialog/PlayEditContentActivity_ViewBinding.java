/*
 * Binds PlayEditContentActivity's view fields and click targets when ButterKnife.bind runs. It
 * fills six fields and attaches onViewClicked to seven views, three of which are also fields, so
 * each such view is looked up once and used for both. unbind reverses this by clearing the
 * activity's fields and the listeners.
 */
package com.ralvoria.sayhi.ui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class PlayEditContentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PlayEditContentActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners. Four of them (back,
   * next, sample and location) have no field in the activity.
   */
  private View viewPlayCover;

  private View viewLocationImg;

  private View viewAdd;

  private View viewNavigationBack;

  private View viewPlayNext;

  private View viewPlaySample;

  private View viewPublishLocation;

  @UiThread
  public PlayEditContentActivity_ViewBinding(final PlayEditContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the text names the field in that message.
    target.mNavigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'mNavigationTitle'", TextView.class);
    // Looked up once and then cast, so the same view becomes the mPlayCover field and gets the
    // click listener. The description mentions both uses for error messages.
    view = Utils.findRequiredView(source, R.id.activity_publish_play_cover, "field 'mPlayCover' and method 'onViewClicked'");
    target.mPlayCover = Utils.castView(view, R.id.activity_publish_play_cover, "field 'mPlayCover'", TextView.class);
    viewPlayCover = view;
    // All listeners share DebouncingOnClickListener's single enabled flag, so a click on any of
    // these views shortly after another is dropped until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views get fields only and no click listener.
    target.mTagRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_publish_tag_recyclerview, "field 'mTagRecyclerview'", RecyclerView.class);
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.activity_publish_content, "field 'mContentEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.publish_location_img, "field 'mLocationImg' and method 'onViewClicked'");
    target.mLocationImg = Utils.castView(view, R.id.publish_location_img, "field 'mLocationImg'", ImageView.class);
    viewLocationImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_publish_add, "field 'mAdd' and method 'onViewClicked'");
    target.mAdd = Utils.castView(view, R.id.activity_publish_add, "field 'mAdd'", ImageView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for clicks only; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'onViewClicked'");
    viewNavigationBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_publish_play_next, "method 'onViewClicked'");
    viewPlayNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_publish_play_sample, "method 'onViewClicked'");
    viewPlaySample = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_location, "method 'onViewClicked'");
    viewPublishLocation = view;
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
    // The target is copied to a local first so its fields can still be cleared after this.target
    // is nulled. A second unbind call therefore throws.
    PlayEditContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these activity fields are null, so code that runs afterwards must not use them.
    target.mNavigationTitle = null;
    target.mPlayCover = null;
    target.mTagRecyclerview = null;
    target.mContentEdit = null;
    target.mLocationImg = null;
    target.mAdd = null;

    // Removing each listener drops the views' references to the activity through the anonymous
    // listeners.
    viewPlayCover.setOnClickListener(null);
    viewPlayCover = null;
    viewLocationImg.setOnClickListener(null);
    viewLocationImg = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewNavigationBack.setOnClickListener(null);
    viewNavigationBack = null;
    viewPlayNext.setOnClickListener(null);
    viewPlayNext = null;
    viewPlaySample.setOnClickListener(null);
    viewPlaySample = null;
    viewPublishLocation.setOnClickListener(null);
    viewPublishLocation = null;
  }
}
