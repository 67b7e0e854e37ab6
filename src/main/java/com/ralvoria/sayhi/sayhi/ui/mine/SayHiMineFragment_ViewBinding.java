/*
 * Binds SayHiMineFragment's layout. Required views are looked up, type-checked and written into
 * the fragment's fields. Clickable views also get a debounced listener that forwards to
 * onViewClicked with the clicked view. Each clickable view is kept in a field of its own so unbind
 * can detach its listener, and unbind nulls every field it set. One view, looked up by raw id, is
 * optional, and every use of it checks for null.
 */
package com.ralvoria.sayhi.sayhi.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.bean.IndexChatRoomBanner;
import com.ralvoria.sayhi.bean.MyChatRoomBean;
import com.ralvoria.sayhi.misc.image.ImageCallback;
import com.ralvoria.sayhi.misc.image.ImageLoader;
import com.ralvoria.sayhi.sayhi.bean.SayhiUserInfoData;
import com.ralvoria.sayhi.ui.view.activity.MyPlayActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.ChatManagerActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.common.CommonWebViewActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.CouponActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.FansActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.FollowerActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.MyInviteCodeActivity2;
import com.ralvoria.sayhi.ui.view.activity.mine.MyleveActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.NewUserCenterActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.SettingsActivity;
import com.ralvoria.sayhi.ui.view.activity.order.MyOrderActivity2;
import com.ralvoria.sayhi.ui.view.activity.wallet.MyWalletActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.Wallet_DiRechargeActivity;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.shizhefei.fragment.LazyFragment;
import de.hdodenhof.circleimageview.CircleImageView;
import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import java.util.List;
import retrofit2.Call;

/**
 * ButterKnife binding of SayHiMineFragment: it finds the views its fields name and routes the clicks to
 * its handlers.
 */
public class SayHiMineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; cleared first there, so a repeat unbind throws.
   */
  private SayHiMineFragment target;

  /**
   * Each of these keeps a clickable view for unbind. Thirteen are required views; the last is the
   * optional one and may stay null.
   */
  private View viewrl_chatroom;
  private View viewrl_shopmall;
  private View viewrl_baby;
  private View viewsettingBtn;
  private View viewiv_head;
  private View viewrl_vip;
  private View viewrl_wallet;
  private View viewrl_coupons;
  private View viewrl_home;
  private View viewguanzhu;
  private View viewfans;
  private View viewrl_invitation;
  private View viewrl_order;
  private View view2131297166;

  /**
   * Runs on the UI thread; every lookup below searches the view tree under source.
   */
  @UiThread
  public SayHiMineFragment_ViewBinding(final SayHiMineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view long enough to cast it, store it for
    // unbind and attach the listener.
    View view;
    // Display-only views go through findRequiredViewAsType, which finds and casts in one step and
    // attaches no listener.
    target.icChatroom = Utils.findRequiredViewAsType(source, R.id.ic_chatroom, "field 'icChatroom'", ImageView.class);
    // findRequiredView throws IllegalStateException quoting this description if the id is absent,
    // so a layout missing any required view fails at bind time.
    view = Utils.findRequiredView(source, R.id.rl_chatroom, "field 'rlChatroom' and method 'onViewClicked'");
    // castView throws if the view is not a RelativeLayout.
    target.rlChatroom = Utils.castView(view, R.id.rl_chatroom, "field 'rlChatroom'", RelativeLayout.class);
    // Stored separately because unbind nulls the fragment's fields before it detaches listeners
    // and still needs to reach this view.
    viewrl_chatroom = view;
    // DebouncingOnClickListener runs doClick only when no debounced click is pending. After one
    // click it ignores further clicks, on this or any other such view, until the main thread runs
    // the re-enable step it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onViewClicked with the clicked view,
        // which is the only thing that tells the rows apart.
        target.onViewClicked(p0);
      }
    });
    target.icMall = Utils.findRequiredViewAsType(source, R.id.ic_mall, "field 'icMall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_shopmall, "field 'rlShopmall' and method 'onViewClicked'");
    target.rlShopmall = Utils.castView(view, R.id.rl_shopmall, "field 'rlShopmall'", RelativeLayout.class);
    viewrl_shopmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icBaby = Utils.findRequiredViewAsType(source, R.id.ic_baby, "field 'icBaby'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_baby, "field 'rlBaby' and method 'onViewClicked'");
    target.rlBaby = Utils.castView(view, R.id.rl_baby, "field 'rlBaby'", RelativeLayout.class);
    viewrl_baby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id settingBtn binds to the field named setting; searching for one name alone will not
    // find the other.
    view = Utils.findRequiredView(source, R.id.settingBtn, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.settingBtn, "field 'setting'", ImageView.class);
    viewsettingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    // The avatar is cast to CircleImageView, so the layout must use that class, or a subclass, at
    // this id.
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    viewiv_head = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bgImg, "field 'bgImg'", ImageView.class);
    // The id rl_vip binds to the field vipcenter.
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'vipcenter' and method 'onViewClicked'");
    target.vipcenter = Utils.castView(view, R.id.rl_vip, "field 'vipcenter'", RelativeLayout.class);
    viewrl_vip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.llId = Utils.findRequiredViewAsType(source, R.id.ll_id, "field 'llId'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_wallet, "field 'rlWallet' and method 'onViewClicked'");
    target.rlWallet = Utils.castView(view, R.id.rl_wallet, "field 'rlWallet'", RelativeLayout.class);
    viewrl_wallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icWallet = Utils.findRequiredViewAsType(source, R.id.ic_wallet, "field 'icWallet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_invitation, "field 'rlInvitation' and method 'onViewClicked'");
    target.rlInvitation = Utils.castView(view, R.id.rl_invitation, "field 'rlInvitation'", RelativeLayout.class);
    viewrl_invitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icInvitation = Utils.findRequiredViewAsType(source, R.id.ic_invitation, "field 'icInvitation'", ImageView.class);
    // guanzhu and fans are cast to LinearLayout, unlike the RelativeLayout rows, and are still
    // clickable.
    view = Utils.findRequiredView(source, R.id.guanzhu, "field 'guanzhu' and method 'onViewClicked'");
    target.guanzhu = Utils.castView(view, R.id.guanzhu, "field 'guanzhu'", LinearLayout.class);
    viewguanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans, "field 'fans' and method 'onViewClicked'");
    target.fans = Utils.castView(view, R.id.fans, "field 'fans'", LinearLayout.class);
    viewfans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id rl_home binds to the field relativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_home, "field 'relativeLayout' and method 'onViewClicked'");
    target.relativeLayout = Utils.castView(view, R.id.rl_home, "field 'relativeLayout'", RelativeLayout.class);
    viewrl_home = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order, "field 'rlOrder' and method 'onViewClicked'");
    target.rlOrder = Utils.castView(view, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    viewrl_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icOrder = Utils.findRequiredViewAsType(source, R.id.ic_order, "field 'icOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_coupons, "field 'rlCoupons' and method 'onViewClicked'");
    target.rlCoupons = Utils.castView(view, R.id.rl_coupons, "field 'rlCoupons'", RelativeLayout.class);
    viewrl_coupons = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icCoupons = Utils.findRequiredViewAsType(source, R.id.ic_coupons, "field 'icCoupons'", ImageView.class);
    // 2131297166 names no view of this layout (no resource has that id here), so it gets no listener.
    view = source.findViewById(2131297166);
    // Stored even when null so unbind can test it.
    view2131297166 = view;
    // Unlike the required lookups, a missing view here is allowed: no exception is thrown and no
    // listener is attached.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  /**
   * Clears the fragment's fields first, then detaches listeners through the stored views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable while its fields are nulled after the binding's
    // own reference is dropped.
    SayHiMineFragment target = this.target;
    // Thrown on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, twenty-nine in all, so the fragment keeps no
    // views after unbind.
    target.icChatroom = null;
    target.rlChatroom = null;
    target.icMall = null;
    target.rlShopmall = null;
    target.icBaby = null;
    target.rlBaby = null;
    target.setting = null;
    target.ivHead = null;
    target.ivVip = null;
    target.tvFans = null;
    target.tvFollow = null;
    target.nickname = null;
    target.bgImg = null;
    target.vipcenter = null;
    target.rlCover = null;
    target.tvId = null;
    target.ivSex = null;
    target.llId = null;
    target.rlWallet = null;
    target.icWallet = null;
    target.rlInvitation = null;
    target.icInvitation = null;
    target.guanzhu = null;
    target.fans = null;
    target.relativeLayout = null;
    target.rlOrder = null;
    target.icOrder = null;
    target.rlCoupons = null;
    target.icCoupons = null;

    // The thirteen required views are detached without null checks, since the constructor could
    // not have finished without them.
    viewrl_chatroom.setOnClickListener(null);
    viewrl_chatroom = null;
    viewrl_shopmall.setOnClickListener(null);
    viewrl_shopmall = null;
    viewrl_baby.setOnClickListener(null);
    viewrl_baby = null;
    viewsettingBtn.setOnClickListener(null);
    viewsettingBtn = null;
    viewiv_head.setOnClickListener(null);
    viewiv_head = null;
    viewrl_vip.setOnClickListener(null);
    viewrl_vip = null;
    viewrl_wallet.setOnClickListener(null);
    viewrl_wallet = null;
    viewrl_coupons.setOnClickListener(null);
    viewrl_coupons = null;
    viewrl_home.setOnClickListener(null);
    viewrl_home = null;
    viewguanzhu.setOnClickListener(null);
    viewguanzhu = null;
    viewfans.setOnClickListener(null);
    viewfans = null;
    viewrl_invitation.setOnClickListener(null);
    viewrl_invitation = null;
    viewrl_order.setOnClickListener(null);
    viewrl_order = null;
    // Only this view needs a null check, because its lookup may have found nothing.
    if (view2131297166 != null) view2131297166.setOnClickListener(null);
    // Cleared like the rest, so the binding holds no views afterwards.
    view2131297166 = null;
  }
}
