/*
 * Connects ChooseDataActivity's annotated fields to views found under a root view, and routes
 * clicks on six of them to onViewClicked. The constructor looks up each id, casts it to the
 * field's type and assigns it. Each clickable view is also kept in a field of this class so that
 * unbind can detach its listener. unbind nulls every bound field on the activity and can run only
 * once.
 */
package com.ralvoria.sayhi.sayhi.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.widget.ClearEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChooseDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ChooseDataActivity target;

  /**
   * This and the five fields below each keep a view that received a click listener, only so unbind
   * can remove it later.
   */
  private View view2131296411;

  private View view2131297173;

  private View view2131297169;

  private View view2131296945;

  private View view2131296532;

  private View view2131296832;

  @UiThread
  public ChooseDataActivity_ViewBinding(ChooseDataActivity target) {
    // Uses the window's decor view as the root. The content view must therefore be set before
    // binding, which ChooseDataActivity does by calling setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDataActivity_ViewBinding(final ChooseDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the id is absent
    // from the layout, and castView fails when the view is not of the stated type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296411 = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
    // fast double tap on a button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the switch on getId in onViewClicked picks the
        // branch.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", LinearLayout.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.warn = Utils.findRequiredViewAsType(source, R.id.warn, "field 'warn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_woman, "field 'llWoman' and method 'onViewClicked'");
    target.llWoman = Utils.castView(view, R.id.ll_woman, "field 'llWoman'", LinearLayout.class);
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_man, "field 'llMan' and method 'onViewClicked'");
    target.llMan = Utils.castView(view, R.id.ll_man, "field 'llMan'", LinearLayout.class);
    view2131297169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.woman = Utils.findRequiredViewAsType(source, R.id.woman, "field 'woman'", ImageView.class);
    target.man = Utils.findRequiredViewAsType(source, R.id.man, "field 'man'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.inputdata, "field 'inputdata' and method 'onViewClicked'");
    target.inputdata = Utils.castView(view, R.id.inputdata, "field 'inputdata'", TextView.class);
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", LinearLayout.class);
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.headportrait, "field 'headportrait' and method 'onViewClicked'");
    target.headportrait = Utils.castView(view, R.id.headportrait, "field 'headportrait'", CircleImageView.class);
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDataActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared, so any later access to them in the activity sees
    // null.
    target.back = null;
    target.title = null;
    target.tvNum = null;
    target.phone = null;
    target.llInput = null;
    target.warn = null;
    target.llWoman = null;
    target.llMan = null;
    target.woman = null;
    target.man = null;
    target.inputdata = null;
    target.confirm = null;
    target.nickname = null;
    target.headportrait = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the activity.
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
    view2131297169.setOnClickListener(null);
    view2131297169 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
  }
}
