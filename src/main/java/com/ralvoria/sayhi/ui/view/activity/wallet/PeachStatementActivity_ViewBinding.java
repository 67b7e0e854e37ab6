/*
 * Connects PeachStatementActivity to its layout. The constructor finds each required view in
 * source, stores the five date and preset labels in the activity's fields, and attaches click
 * listeners that call selectTime, special, query or back. Every clickable view is also kept in a
 * field here so unbind can detach its listener later. unbind may run once: it clears the target,
 * nulls the activity's view fields and removes the listeners; a second call throws
 * IllegalStateException.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class PeachStatementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards serves as the already-unbound flag.
   */
  private PeachStatementActivity target;

  /**
   * This and the following view fields exist only so unbind can remove each view's click listener.
   */
  private View startTimeView;

  private View endTimeView;

  private View oneWeekView;

  private View oneMonthView;

  private View threeMonthView;

  private View queryView;

  private View backView;

  @UiThread
  public PeachStatementActivity_ViewBinding(final PeachStatementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout, and
    // castView throws when the view has another type, so a layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.peach_statement_starttime, "field 'mTvStartTime' and method 'selectTime'");
    target.mTvStartTime = Utils.castView(view, R.id.peach_statement_starttime, "field 'mTvStartTime'", TextView.class);
    startTimeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens one picker rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peach_statement_endtime, "field 'mTvEndTime' and method 'selectTime'");
    target.mTvEndTime = Utils.castView(view, R.id.peach_statement_endtime, "field 'mTvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peach_statement_oneweek, "field 'mTvOneWeek' and method 'special'");
    target.mTvOneWeek = Utils.castView(view, R.id.peach_statement_oneweek, "field 'mTvOneWeek'", TextView.class);
    oneWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.special(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peach_statement_onemonth, "field 'mTvOneMonth' and method 'special'");
    target.mTvOneMonth = Utils.castView(view, R.id.peach_statement_onemonth, "field 'mTvOneMonth'", TextView.class);
    oneMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.special(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peach_statement_threemonth, "field 'mTvThreeMonth' and method 'special'");
    target.mTvThreeMonth = Utils.castView(view, R.id.peach_statement_threemonth, "field 'mTvThreeMonth'", TextView.class);
    threeMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.special(p0);
      }
    });
    // The query and back views have no field in the activity; only their listeners are wired.
    view = Utils.findRequiredView(source, R.id.peach_statement_query, "method 'query'");
    queryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.query();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PeachStatementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw instead of running the
    // cleanup twice.
    this.target = null;

    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvOneWeek = null;
    target.mTvOneMonth = null;
    target.mTvThreeMonth = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    oneWeekView.setOnClickListener(null);
    oneWeekView = null;
    oneMonthView.setOnClickListener(null);
    oneMonthView = null;
    threeMonthView.setOnClickListener(null);
    threeMonthView = null;
    queryView.setOnClickListener(null);
    queryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
