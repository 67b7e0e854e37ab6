/*
 * Wires the single TextView of a DialoListAdapter row into its holder and undoes that in unbind,
 * which nulls target first so that any later call fails.
 */
package com.ralvoria.sayhi.ui.view.activity.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class DialoListAdapter$DoaloHolder_ViewBinding implements Unbinder {
  private DialoListAdapter.DoaloHolder target;

  @UiThread
  public DialoListAdapter$DoaloHolder_ViewBinding(DialoListAdapter.DoaloHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when source lacks this id or the view found is not a TextView.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialoListAdapter.DoaloHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
  }
}
