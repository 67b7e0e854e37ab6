/*
 * Connects CouponActivity's backBtn, title and igMore fields to views inside a given root. Clicks
 * on backBtn and ig_more both go to onViewClicked, which tells them apart by view id. unbind
 * clears the three fields and removes both listeners; it may run only once, and a second call
 * throws. webView and loadingImageView are not set here.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View backBtnView;

  private View igMoreView;

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    // The view found once serves both as the field and as the click source. castView throws if it
    // is not an ImageView.
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ig_more, "field 'igMore' and method 'onViewClicked'");
    target.igMore = Utils.castView(view, R.id.ig_more, "field 'igMore'", ImageButton.class);
    igMoreView = view;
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
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the null check above.
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.igMore = null;

    // Removing the listeners drops their references to the activity, since each one calls
    // onViewClicked on the target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    igMoreView.setOnClickListener(null);
    igMoreView = null;
  }
}
