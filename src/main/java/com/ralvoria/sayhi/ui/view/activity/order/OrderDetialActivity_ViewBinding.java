/*
 * Binds OrderDetialActivity's view fields to the views in source and wires three of them to the
 * activity's click method, then undoes all of it in unbind. The constructor looks up each id and
 * assigns the typed view to the target's field, failing at once when a view is missing or of the
 * wrong type. For the three clickable views it also keeps its own reference, so unbind can detach
 * their listeners after nulling the target's fields.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.ui.event.AppealEvent;
import com.ralvoria.sayhi.ui.event.NewMessageEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.NimChatOrderActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.ComplainActivity;
import com.ralvoria.sayhi.ui.view.activity.order.bean.BtnBean;
import com.ralvoria.sayhi.ui.view.activity.order.bean.OrderDetailData;
import com.ralvoria.sayhi.ui.view.activity.order.bean.OrderStatus;
import com.ralvoria.sayhi.ui.view.activity.order.bean.StatusMessage;
import com.ralvoria.sayhi.widget.ratingbar.ScaleRatingBar;
import com.ralvoria.socigalgame.joying.basic.util.DateFormatUtil;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * ButterKnife binding of OrderDetialActivity: it finds the views its fields name and routes the clicks to
 * its handlers.
 */
public class OrderDetialActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks a binding that has already been
   * cleared.
   */
  private OrderDetialActivity target;

  /**
   * These hold the click sources so unbind can remove their listeners after the target's fields
   * are cleared; navigation_back has no field in the activity at all.
   */
  private View viewnavigation_back;
  private View viewnavigation_right_text;
  private View viewmatchType;

  @UiThread
  public OrderDetialActivity_ViewBinding(final OrderDetialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not of the given class, and the quoted text names the field in that error.
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
    target.order_avtor = Utils.findRequiredViewAsType(source, R.id.order_avtor, "field 'order_avtor'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
    target.beginTmeTv = Utils.findRequiredViewAsType(source, R.id.beginTmeTv, "field 'beginTmeTv'", TextView.class);
    target.countNumberTv = Utils.findRequiredViewAsType(source, R.id.countNumberTv, "field 'countNumberTv'", TextView.class);
    target.totalNumTv = Utils.findRequiredViewAsType(source, R.id.totalNumTv, "field 'totalNumTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.orderNumTv, "field 'orderNumTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.orderTimeTv, "field 'orderTimeTv'", TextView.class);
    target.orderReasonTv = Utils.findRequiredViewAsType(source, R.id.orderReasonTv, "field 'orderReasonTv'", TextView.class);
    target.orderReasonMsgTv = Utils.findRequiredViewAsType(source, R.id.orderReasonMsgTv, "field 'orderReasonMsgTv'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.tipStatusTv = Utils.findRequiredViewAsType(source, R.id.tipStatusTv, "field 'tipStatusTv'", TextView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.orderStatusTv, "field 'orderStatusTv'", TextView.class);
    target.orderLayoutTv = Utils.findRequiredViewAsType(source, R.id.orderLayoutTv, "field 'orderLayoutTv'", LinearLayout.class);
    target.orderLayou = Utils.findRequiredViewAsType(source, R.id.orderLayou, "field 'orderLayou'", LinearLayout.class);
    target.ordLayout = Utils.findRequiredViewAsType(source, R.id.ordLayout, "field 'ordLayout'", LinearLayout.class);
    target.dicussLayout = Utils.findRequiredViewAsType(source, R.id.dicussLayout, "field 'dicussLayout'", LinearLayout.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.scoreTv, "field 'scoreTv'", TextView.class);
    // The view with id rattingBar is stored in the field scaleRatingBar, so the id and the field
    // name differ here.
    target.scaleRatingBar = Utils.findRequiredViewAsType(source, R.id.rattingBar, "field 'scaleRatingBar'", ScaleRatingBar.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", LinearLayout.class);
    target.complain_suggestion = Utils.findRequiredViewAsType(source, R.id.complain_suggestion, "field 'complain_suggestion'", EditText.class);
    // Views that are both a field and a click source are found untyped first and then cast, so one
    // lookup serves the field and the listener.
    view = Utils.findRequiredView(source, R.id.matchType, "field 'matchType' and method 'click'");
    target.matchType = Utils.castView(view, R.id.matchType, "field 'matchType'", TextView.class);
    viewmatchType = view;
    // DebouncingOnClickListener ignores clicks on any bound view until a reset posted after the
    // first click has run, so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share target.click, which receives the clicked view and has to tell them
        // apart by its id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_right_text, "field 'navigation_right_text' and method 'click'");
    target.navigation_right_text = Utils.castView(view, R.id.navigation_right_text, "field 'navigation_right_text'", TextView.class);
    viewnavigation_right_text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.item_text1 = Utils.findRequiredViewAsType(source, R.id.item_text1, "field 'item_text1'", TextView.class);
    target.order_service_new = Utils.findRequiredViewAsType(source, R.id.order_service_new, "field 'order_service_new'", LinearLayout.class);
    target.item_text2 = Utils.findRequiredViewAsType(source, R.id.item_text2, "field 'item_text2'", TextView.class);
    // Bound for the click only: no field in the activity receives this view.
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'click'");
    viewnavigation_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetialActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the activity.
    this.target = null;

    // Nulling the fields lets the views be released with the layout; the activity must not touch
    // them after unbind.
    target.navigationTitle = null;
    target.order_avtor = null;
    target.userName = null;
    target.ageTv = null;
    target.beginTmeTv = null;
    target.countNumberTv = null;
    target.totalNumTv = null;
    target.orderNumTv = null;
    target.orderTimeTv = null;
    target.orderReasonTv = null;
    target.orderReasonMsgTv = null;
    target.bottomLayout = null;
    target.tipStatusTv = null;
    target.orderStatusTv = null;
    target.orderLayoutTv = null;
    target.orderLayou = null;
    target.ordLayout = null;
    target.dicussLayout = null;
    target.scoreTv = null;
    target.scaleRatingBar = null;
    target.containerLayout = null;
    target.complain_suggestion = null;
    target.matchType = null;
    target.navigation_right_text = null;
    target.item_text1 = null;
    target.order_service_new = null;
    target.item_text2 = null;

    // Removing the listeners drops the anonymous classes that capture target, so views that
    // outlive the activity do not keep it reachable.
    viewnavigation_back.setOnClickListener(null);
    viewnavigation_back = null;
    viewnavigation_right_text.setOnClickListener(null);
    viewnavigation_right_text = null;
    viewmatchType.setOnClickListener(null);
    viewmatchType = null;
  }
}
