/*
 * Binds MyleveActivity's header views from a source view and sends clicks on the back and more
 * buttons to onViewClicked. Those two views are kept so unbind can detach their listeners; unbind
 * works once, and a second call throws.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class MyleveActivity_ViewBinding implements Unbinder {
  private MyleveActivity target;

  private View backBtnView;

  private View igMoreView;

  @UiThread
  public MyleveActivity_ViewBinding(final MyleveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while another click's dispatch is
    // pending, so rapid taps run one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ig_more, "field 'igMore' and method 'onViewClicked'");
    target.igMore = Utils.castView(view, R.id.ig_more, "field 'igMore'", ImageButton.class);
    igMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyleveActivity target = this.target;
    // A null target means unbind already ran; clearing target first makes any later call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.igMore = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    igMoreView.setOnClickListener(null);
    igMoreView = null;
  }
}
