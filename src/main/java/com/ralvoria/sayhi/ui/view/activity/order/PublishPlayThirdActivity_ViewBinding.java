/*
 * Links PublishPlayThirdActivity's fields and click handling to the inflated layout. The
 * constructor looks up each required view by id, casts it where a typed field needs that, and
 * sends clicks on five views to onViewClicked through debouncing listeners. The clickable views
 * are also kept in fields, so unbind can clear their listeners after nulling the activity's view
 * fields.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class PublishPlayThirdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PublishPlayThirdActivity target;

  private View skillAddView;

  private View sampleView;

  private View navigationBackView;

  private View nextView;

  private View locationView;

  @UiThread
  public PublishPlayThirdActivity_ViewBinding(final PublishPlayThirdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a renamed view
    // fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.activity_publish_add, "field 'mSkillAdd' and method 'onViewClicked'");
    target.mSkillAdd = Utils.castView(view, R.id.activity_publish_add, "field 'mSkillAdd'", ImageView.class);
    skillAddView = view;
    // ButterKnife's debouncing listener keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling only need a typed lookup.
    target.mTagRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_publish_tag_recyclerview, "field 'mTagRecyclerview'", RecyclerView.class);
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.activity_publish_content, "field 'mContentEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_publish_play_sample, "field 'mSample' and method 'onViewClicked'");
    target.mSample = view;
    sampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLocationImg = Utils.findRequiredViewAsType(source, R.id.publish_location_img, "field 'mLocationImg'", ImageView.class);
    // The back, next and location views have no activity field; only the reference needed to clear
    // their listeners is kept.
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'onViewClicked'");
    navigationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_publish_play_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_location, "method 'onViewClicked'");
    locationView = view;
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
    PublishPlayThirdActivity target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references.
    target.mSkillAdd = null;
    target.mTagRecyclerview = null;
    target.mContentEdit = null;
    target.mSample = null;
    target.mLocationImg = null;

    // Removing each listener drops the views' references back to the activity.
    skillAddView.setOnClickListener(null);
    skillAddView = null;
    sampleView.setOnClickListener(null);
    sampleView = null;
    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
