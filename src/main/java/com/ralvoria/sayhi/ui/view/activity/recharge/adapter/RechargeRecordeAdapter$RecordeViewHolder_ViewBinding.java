/*
 * Binds the five TextView fields of a RechargeRecordeAdapter.RecordeViewHolder to views inside an
 * item layout, and clears them again. The constructor looks up each id under the given view and
 * stores the holder. unbind may then run only once, because it nulls the stored holder and a
 * second call throws. The string passed with each lookup names the field in the error raised when
 * the id is missing or has the wrong type.
 */
package com.ralvoria.sayhi.ui.view.activity.recharge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class RechargeRecordeAdapter$RecordeViewHolder_ViewBinding implements Unbinder {
  private RechargeRecordeAdapter.RecordeViewHolder holder;

  @UiThread
  public RechargeRecordeAdapter$RecordeViewHolder_ViewBinding(
      RechargeRecordeAdapter.RecordeViewHolder holder, View view) {
    // Kept so unbind can reach the same holder later; a non-null value also marks the bindings as
    // live.
    this.holder = holder;

    // Each lookup is required, so a missing id or a view that is not a TextView throws at bind
    // time instead of leaving a null field.
    holder.valueTv = Utils.findRequiredViewAsType(view, R.id.item_recharge_recorde_value, "field 'valueTv'", TextView.class);
    holder.fromTv = Utils.findRequiredViewAsType(view, R.id.item_recharge_recorde_from, "field 'fromTv'", TextView.class);
    holder.dateTv = Utils.findRequiredViewAsType(view, R.id.item_recharge_recorde_date, "field 'dateTv'", TextView.class);
    holder.peachTv = Utils.findRequiredViewAsType(view, R.id.item_recharge_get_peach, "field 'peachTv'", TextView.class);
    holder.headTv = Utils.findRequiredViewAsType(view, R.id.item_recharge_recorde_head, "field 'headTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the holder's fields can still be cleared after this.holder is set
    // to null.
    RechargeRecordeAdapter.RecordeViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.valueTv = null;
    holder.fromTv = null;
    holder.dateTv = null;
    holder.peachTv = null;
    holder.headTv = null;
  }
}
