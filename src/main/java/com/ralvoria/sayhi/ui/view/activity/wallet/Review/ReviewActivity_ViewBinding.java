/*
 * Binds ReviewActivity's status views and list to its fields and routes taps on navigation_back to
 * the activity's click method, which finishes it. Only the back view gets a listener, so it is the
 * only view reference this object keeps. unbind clears the activity fields, detaches that
 * listener, and throws if called a second time.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet.Review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class ReviewActivity_ViewBinding implements Unbinder {
  private ReviewActivity target;

  private View navigationBackView;

  @UiThread
  public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_title = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigation_title'", TextView.class);
    target.noReviewLayout = Utils.findRequiredViewAsType(source, R.id.noReviewLayout, "field 'noReviewLayout'", LinearLayout.class);
    target.reviewStatusLayout = Utils.findRequiredViewAsType(source, R.id.reviewStatusLayout, "field 'reviewStatusLayout'", LinearLayout.class);
    target.reviewStatusTv = Utils.findRequiredViewAsType(source, R.id.reviewStatusTv, "field 'reviewStatusTv'", TextView.class);
    target.feedMsgTv = Utils.findRequiredViewAsType(source, R.id.feedMsgTv, "field 'feedMsgTv'", TextView.class);
    target.recyvlerview = Utils.findRequiredViewAsType(source, R.id.recyvlerview, "field 'recyvlerview'", RecyclerView.class);
    // The back control is a click source only and has no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'click'");
    navigationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewActivity target = this.target;
    // The target reference is the bound flag; a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_title = null;
    target.noReviewLayout = null;
    target.reviewStatusLayout = null;
    target.reviewStatusTv = null;
    target.feedMsgTv = null;
    target.recyvlerview = null;

    // Detaching first stops the view from holding a listener that captures the activity.
    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
  }
}
