/*
 * Links MineFragment's view fields and its click method to an inflated layout, and removes the
 * link again. The constructor resolves each id in the source view. It assigns seven fields and
 * gives seven clickable views a debouncing listener that forwards to target.click; two of those
 * views are also fields. unbind throws if run a second time, then nulls the fields and listeners.
 */
package com.ralvoria.sayhi.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this; a null here means the bindings are already gone.
   */
  private MineFragment target;

  /**
   * These references are kept only so unbind can detach their listeners.
   */
  private View avtorImgView;
  private View nickNameView;
  private View fansLayoutsView;
  private View followLayoutsView;
  private View diRechargeView;
  private View walletView;
  private View settingView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.guanzhuTv = Utils.findRequiredViewAsType(source, R.id.guanzhuTv, "field 'guanzhuTv'", TextView.class);
    // One lookup serves both the field and the listener, as it does for nickeNameTv below.
    view = Utils.findRequiredView(source, R.id.avtorImg, "field 'avtorImg' and method 'click'");
    target.avtorImg = Utils.castView(view, R.id.avtorImg, "field 'avtorImg'", CircleImageView.class);
    avtorImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.fensiTv = Utils.findRequiredViewAsType(source, R.id.fensiTv, "field 'fensiTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nickeNameTv, "field 'nickeNameTv' and method 'click'");
    target.nickeNameTv = Utils.castView(view, R.id.nickeNameTv, "field 'nickeNameTv'", TextView.class);
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vipImg, "field 'vipImg'", ImageView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A missing id throws from findRequiredView, so the layout must contain all seven clickable
    // ids for binding to finish.
    view = Utils.findRequiredView(source, R.id.fanslayouts, "method 'click'");
    fansLayoutsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanzhulayouts, "method 'click'");
    followLayoutsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.di_rechargeBtn, "method 'click'");
    diRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.walletBtn, "method 'click'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingBtn, "method 'click'");
    settingView = view;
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
    MineFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guanzhuTv = null;
    target.avtorImg = null;
    target.fensiTv = null;
    target.nickeNameTv = null;
    target.vipImg = null;
    target.ageTv = null;
    target.recyclerView = null;

    // Each listener is detached before its reference is dropped, so the views stop calling into
    // the fragment.
    avtorImgView.setOnClickListener(null);
    avtorImgView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    fansLayoutsView.setOnClickListener(null);
    fansLayoutsView = null;
    followLayoutsView.setOnClickListener(null);
    followLayoutsView = null;
    diRechargeView.setOnClickListener(null);
    diRechargeView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
