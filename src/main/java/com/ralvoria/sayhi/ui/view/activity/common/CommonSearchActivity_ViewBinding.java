/*
 * Assigns CommonSearchActivity's title, keyword, indicator and pager fields from its layout and
 * sends clicks on the back and search buttons to click; unbind clears the fields and listeners.
 */
package com.ralvoria.sayhi.ui.view.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.shizhefei.view.indicator.Indicator;

public class CommonSearchActivity_ViewBinding implements Unbinder {
  private CommonSearchActivity target;

  private View backView;
  private View searchView;

  @UiThread
  public CommonSearchActivity_ViewBinding(final CommonSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the stated type, so these
    // layout ids must stay in place.
    target.navigation_title = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigation_title'", TextView.class);
    target.keywordTv = Utils.findRequiredViewAsType(source, R.id.keywordTv, "field 'keywordTv'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", Indicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The back and search buttons are looked up only to attach listeners; no activity field holds
    // them, and backView and searchView keep them for unbind.
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'click'");
    backView = view;
    // Debouncing drops rapid repeat taps, so a double tap on search does not give the keyword to
    // the fragments twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBtn, "method 'click'");
    searchView = view;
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
    CommonSearchActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_title = null;
    target.keywordTv = null;
    target.indicator = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
