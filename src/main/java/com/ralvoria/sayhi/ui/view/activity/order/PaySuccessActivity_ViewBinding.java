/*
 * Wires PaySuccessActivity to its layout: the constructor looks up each required view by id in
 * source, stores it in the activity's fields, and routes taps on four views to the activity's
 * click method. The four clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners later. Call the constructor once, then unbind once; the activity's fields
 * are only usable between those calls, and a second unbind throws.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which nulls it; a null here is how a repeated unbind is
   * detected.
   */
  private PaySuccessActivity target;

  /**
   * Kept so unbind can remove this view's listener; two of the four clickable views have no field
   * on the activity, so this is the only reference to them.
   */
  private View viewNotifyBtn;

  private View viewNavigationBack;

  private View viewCompliteBtn;

  private View viewGotoOrderBtn;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type; the quoted text names the field in that error.
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
    target.order_avtor = Utils.findRequiredViewAsType(source, R.id.order_avtor, "field 'order_avtor'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.matchType = Utils.findRequiredViewAsType(source, R.id.matchType, "field 'matchType'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
    target.beginTmeTv = Utils.findRequiredViewAsType(source, R.id.beginTmeTv, "field 'beginTmeTv'", TextView.class);
    target.countNumberTv = Utils.findRequiredViewAsType(source, R.id.countNumberTv, "field 'countNumberTv'", TextView.class);
    target.totalNumTv = Utils.findRequiredViewAsType(source, R.id.totalNumTv, "field 'totalNumTv'", TextView.class);
    target.complain_suggestion = Utils.findRequiredViewAsType(source, R.id.complain_suggestion, "field 'complain_suggestion'", EditText.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.payTimeTv, "field 'payTimeTv'", TextView.class);
    target.matchType2 = Utils.findRequiredViewAsType(source, R.id.matchType2, "field 'matchType2'", TextView.class);
    // notifyBtn is both a field and a click source, so it is fetched untyped, then cast into the
    // field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.notifyBtn, "field 'notifyBtn' and method 'click'");
    target.notifyBtn = Utils.castView(view, R.id.notifyBtn, "field 'notifyBtn'", Button.class);
    viewNotifyBtn = view;
    // All four listeners call the same target.click, so that method has to tell the views apart by
    // v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // navigation_back has no field on the activity; only the listener and viewNavigationBack refer
    // to it.
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'click'");
    viewNavigationBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.compliteBtn, "method 'click'");
    viewCompliteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gotoOrderBtn, "method 'click'");
    viewGotoOrderBtn = view;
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
    // Copied to a local so this.target can be nulled first while the activity's fields are still
    // cleared below.
    PaySuccessActivity target = this.target;
    // After the first unbind this.target is null, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitle = null;
    target.order_avtor = null;
    target.userName = null;
    target.matchType = null;
    target.ageTv = null;
    target.beginTmeTv = null;
    target.countNumberTv = null;
    target.totalNumTv = null;
    target.complain_suggestion = null;
    target.payTimeTv = null;
    target.matchType2 = null;
    target.notifyBtn = null;

    // The anonymous listeners capture target; clearing them stops the views from holding the
    // activity after unbind.
    viewNotifyBtn.setOnClickListener(null);
    viewNotifyBtn = null;
    viewNavigationBack.setOnClickListener(null);
    viewNavigationBack = null;
    viewCompliteBtn.setOnClickListener(null);
    viewCompliteBtn = null;
    viewGotoOrderBtn.setOnClickListener(null);
    viewGotoOrderBtn = null;
  }
}
