/*
 * Connects OrderPayActivity's annotated fields to views under the given root and routes clicks on
 * payBtn and navigation_back to target.click through DebouncingOnClickListener. The constructor
 * must run on the UI thread after the layout is inflated. unbind then nulls every field and
 * detaches both listeners; it may run only once, and a second call throws IllegalStateException.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  /**
   * These are kept only so that unbind can remove the click listeners it set.
   */
  private View payBtnView;
  private View navigationBackView;

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing or of the wrong type, the quoted description names the field in the
    // resulting error.
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
    target.orderAvtor = Utils.findRequiredViewAsType(source, R.id.order_avtor, "field 'orderAvtor'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.matchType = Utils.findRequiredViewAsType(source, R.id.matchType, "field 'matchType'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
    target.beginTmeTv = Utils.findRequiredViewAsType(source, R.id.beginTmeTv, "field 'beginTmeTv'", TextView.class);
    target.countNumberTv = Utils.findRequiredViewAsType(source, R.id.countNumberTv, "field 'countNumberTv'", TextView.class);
    target.totalNumTv = Utils.findRequiredViewAsType(source, R.id.totalNumTv, "field 'totalNumTv'", TextView.class);
    target.complain_suggestion = Utils.findRequiredViewAsType(source, R.id.complain_suggestion, "field 'complain_suggestion'", TextView.class);
    target.recyvlerview = Utils.findRequiredViewAsType(source, R.id.recyvlerview, "field 'recyvlerview'", RecyclerView.class);
    // payBtn is both a field and a click source, so it is looked up once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.payBtn, "field 'payBtn' and method 'click'");
    target.payBtn = Utils.castView(view, R.id.payBtn, "field 'payBtn'", Button.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.bottom_MoneyTv = Utils.findRequiredViewAsType(source, R.id.bottom_MoneyTv, "field 'bottom_MoneyTv'", TextView.class);
    target.bottom_cutMoneyTv = Utils.findRequiredViewAsType(source, R.id.bottom_cutMoneyTv, "field 'bottom_cutMoneyTv'", TextView.class);
    // navigation_back has no field; only its click is bound.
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
    OrderPayActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Clearing the fields releases the activity's references to the view tree.
    target.navigationTitle = null;
    target.orderAvtor = null;
    target.userName = null;
    target.matchType = null;
    target.ageTv = null;
    target.beginTmeTv = null;
    target.countNumberTv = null;
    target.totalNumTv = null;
    target.complain_suggestion = null;
    target.recyvlerview = null;
    target.payBtn = null;
    target.bottom_MoneyTv = null;
    target.bottom_cutMoneyTv = null;


    // Detaching the listeners stops late clicks from reaching a cleared target.
    payBtnView.setOnClickListener(null);
    payBtnView = null;

    navigationBackView.setOnClickListener(null);
    navigationBackView = null;

  }
}
