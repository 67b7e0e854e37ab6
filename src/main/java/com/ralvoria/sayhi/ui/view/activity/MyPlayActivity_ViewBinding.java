/*
 * Binds MyPlayActivity's four annotated view fields, and routes clicks on the back and publish
 * views to onViewClicked through debounced listeners. unbind, allowed once, nulls those fields and
 * removes both listeners through the views kept here.
 */
package com.ralvoria.sayhi.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class MyPlayActivity_ViewBinding implements Unbinder {
  private MyPlayActivity target;

  /**
   * Neither view has a field in the activity, so these are the only references unbind can use to
   * detach their listeners.
   */
  private View publishView;
  private View navigationBackView;

  @UiThread
  public MyPlayActivity_ViewBinding(final MyPlayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id, so the activity layout must contain all six ids.
    target.mNavigationRightText = Utils.findRequiredViewAsType(source, R.id.navigation_right_text, "field 'mNavigationRightText'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_play_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mPlaceHolderRoot = Utils.findRequiredView(source, R.id.fragment_peach_nodata, "field 'mPlaceHolderRoot'");
    target.mPlaceHolderText = Utils.findRequiredViewAsType(source, R.id.tipTextView, "field 'mPlaceHolderText'", TextView.class);
    // The error text names only the method, because no field is bound to this id.
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'onViewClicked'");
    navigationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_play_publish, "method 'onViewClicked'");
    publishView = view;
    // Both listeners call the same onViewClicked, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, since only it clears these bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyPlayActivity target = this.target;
    // A second unbind throws; the target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationRightText = null;
    target.mRecyclerview = null;
    target.mPlaceHolderRoot = null;
    target.mPlaceHolderText = null;

    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
