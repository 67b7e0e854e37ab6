/*
 * Connects MyWalletActivity to its views. The constructor looks up the recycler and title views by
 * id and stores them in the activity's fields, then attaches a debouncing click listener to the
 * back view that calls the activity's back method. unbind clears each of those references and may
 * run only once.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.MyWalletAdapter;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.bean.WalletTypeBean;
import com.ralvoria.sayhi.bean.WalletUserBean;
import com.ralvoria.sayhi.ui.event.PaySuccessEvent;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * ButterKnife binding of MyWalletActivity: it finds the views its fields name and routes the clicks to
 * its handlers.
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; null afterwards marks the binding as already released.
   */
  private MyWalletActivity target;

  /**
   * Kept so unbind can remove the click listener that was set on it.
   */
  private View viewnavigation_back;

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.navigation_title = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigation_title'", TextView.class);
    // The back view only needs a listener, so it is looked up as a plain View.
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'back'");
    viewnavigation_back = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on back calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so even a call that fails partway through
    // cannot be repeated.
    this.target = null;

    target.recyclerview = null;
    target.navigation_title = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    viewnavigation_back.setOnClickListener(null);
    viewnavigation_back = null;
  }
}
