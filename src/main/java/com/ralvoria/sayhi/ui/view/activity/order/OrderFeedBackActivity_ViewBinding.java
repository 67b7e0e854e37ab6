/*
 * Connects OrderFeedBackActivity to its layout. The constructor looks up each required view in
 * source by id, stores it in the matching activity field, and routes the back and submit buttons
 * to the activity's click method. unbind reverses this by clearing the fields and listeners. It
 * may run only once, because the target is nulled on the first call.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.widget.editorview.CaculateEditLayout;
import com.ralvoria.sayhi.widget.fileupload.FileChooseContainer;

public class OrderFeedBackActivity_ViewBinding implements Unbinder {
  private OrderFeedBackActivity target;

  private View navigationBackView;

  private View submitBtnView;

  @UiThread
  public OrderFeedBackActivity_ViewBinding(final OrderFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
    target.reasonList = Utils.findRequiredViewAsType(source, R.id.reasonList, "field 'reasonList'", RecyclerView.class);
    target.reasonEditLayout = Utils.findRequiredViewAsType(source, R.id.reasonEditLayout, "field 'reasonEditLayout'", CaculateEditLayout.class);
    target.mImageChoose = Utils.findRequiredViewAsType(source, R.id.publish_image, "field 'mImageChoose'", FileChooseContainer.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'click'");
    navigationBackView = view;
    // Both buttons share one click method, which tells them apart by view id. The debouncing
    // listener filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'click'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitle = null;
    target.reasonList = null;
    target.reasonEditLayout = null;
    target.mImageChoose = null;
    target.phoneEdit = null;
    target.bottomLayout = null;

    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
