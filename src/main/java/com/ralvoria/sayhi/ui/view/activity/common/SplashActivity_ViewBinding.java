/*
 * Connects SplashActivity's views to the activity. It fills the pager and dot-list fields, sends
 * page selection to onPageSelected, and sends clicks on two views to register and login. The
 * constructor looks up each required view and attaches a listener. unbind undoes this once: it
 * clears the target's fields and detaches exactly the listeners the constructor attached. The
 * private fields exist so unbind can reach those same views and listener objects.
 */
package com.ralvoria.sayhi.ui.view.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View viewPagerView;

  /**
   * Kept as a field because removeOnPageChangeListener needs the same listener instance that was
   * added.
   */
  private ViewPager.OnPageChangeListener viewPagerPageChangeListener;

  private View registerNowView;

  private View loginView;

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.splash_view_pager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.splash_view_pager, "field 'viewPager'", ViewPager.class);
    viewPagerView = view;
    // Only page selection is forwarded. The scroll callbacks are left empty because the activity
    // handles no scroll events.
    viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerPageChangeListener);
    target.dotRecyclerView = Utils.findRequiredViewAsType(source, R.id.splash_dot_view, "field 'dotRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.splash_register_now, "method 'register'");
    registerNowView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive immediately after a handled
    // one, so a double tap calls register once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.splash_login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of detaching
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.dotRecyclerView = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerPageChangeListener);
    viewPagerPageChangeListener = null;
    viewPagerView = null;
    registerNowView.setOnClickListener(null);
    registerNowView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
