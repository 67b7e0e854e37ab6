/*
 * Binds UserCenterActivity's annotated fields and click method to views inside source. The
 * constructor looks up each required id, casts it into the target field, and gives six ids a
 * DebouncingOnClickListener that forwards to target.click. Those six views are also kept here so
 * unbind can detach their listeners. unbind clears the activity's view fields and works once; a
 * second call throws IllegalStateException.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.shizhefei.view.indicator.Indicator;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCenterActivity_ViewBinding implements Unbinder {
  private UserCenterActivity target;

  private View guanzhuView;
  private View imagesView;
  private View moreImageView;
  private View liaotianView;
  private View navigationBackView;
  private View imageLayoutView;

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable id, because those views need both a field
    // assignment and a listener.
    View view;
    // A missing id or a wrong type makes the lookup fail, and the quoted description names the
    // field in that error.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", Indicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mOrderPlayHead = Utils.findRequiredViewAsType(source, R.id.layout_play_boss_play_head, "field 'mOrderPlayHead'", CircleImageView.class);
    target.mOrderPlayNickName = Utils.findRequiredViewAsType(source, R.id.layout_play_boss_play_nickname, "field 'mOrderPlayNickName'", TextView.class);
    target.mOrderPlayAddress = Utils.findRequiredViewAsType(source, R.id.layout_play_boss_play_address, "field 'mOrderPlayAddress'", TextView.class);
    target.mOrderPlayAge = Utils.findRequiredViewAsType(source, R.id.layout_play_boss_play_age, "field 'mOrderPlayAge'", TextView.class);
    target.mOrderPlaySale = Utils.findRequiredViewAsType(source, R.id.layout_play_boss_play_sale, "field 'mOrderPlaySale'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.layout_play_boss_play_id, "field 'idTv'", TextView.class);
    target.bob = Utils.findRequiredViewAsType(source, R.id.bob, "field 'bob'", LinearLayout.class);
    // The lookup and the cast are split so the same View can receive the click listener
    // afterwards.
    view = Utils.findRequiredView(source, R.id.guanzhuTv, "field 'guanzhuTv' and method 'click'");
    target.guanzhuTv = Utils.castView(view, R.id.guanzhuTv, "field 'guanzhuTv'", TextView.class);
    guanzhuView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.image01 = Utils.findRequiredViewAsType(source, R.id.image01, "field 'image01'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imagesTv, "field 'imagesTv' and method 'click'");
    target.imagesTv = Utils.castView(view, R.id.imagesTv, "field 'imagesTv'", TextView.class);
    imagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreImage, "field 'moreImage' and method 'click'");
    target.moreImage = Utils.castView(view, R.id.moreImage, "field 'moreImage'", ImageView.class);
    moreImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // liaotianTv, navigation_back and imageLayout have no field in the activity, so only the
    // listener is attached and the view kept for unbinding.
    view = Utils.findRequiredView(source, R.id.liaotianTv, "method 'click'");
    liaotianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'click'");
    navigationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageLayout, "method 'click'");
    imageLayoutView = view;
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
    // The target is cleared first, so a repeated unbind finds null and throws instead of running
    // twice.
    UserCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.mOrderPlayHead = null;
    target.mOrderPlayNickName = null;
    target.mOrderPlayAddress = null;
    target.mOrderPlayAge = null;
    target.mOrderPlaySale = null;
    target.idTv = null;
    target.bob = null;
    target.guanzhuTv = null;
    target.image01 = null;
    target.imagesTv = null;
    target.moreImage = null;

    // Removing each listener drops its reference to the activity before the stored view references
    // are released.
    guanzhuView.setOnClickListener(null);
    guanzhuView = null;
    imagesView.setOnClickListener(null);
    imagesView = null;
    moreImageView.setOnClickListener(null);
    moreImageView = null;
    liaotianView.setOnClickListener(null);
    liaotianView = null;
    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
    imageLayoutView.setOnClickListener(null);
    imageLayoutView = null;
  }
}
