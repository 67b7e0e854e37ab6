/*
 * Connects ChatRoomActivity to its layout. The constructor looks up twenty views by id and stores
 * them in the activity's fields. It gives seven of them a debounced click listener: four forward
 * to click(View) and three to onViewClicked(View). The binding keeps its own references to those
 * seven views, so unbind() can detach their listeners after it clears the activity's fields. It
 * must be built on the UI thread with the inflated layout, and unbind() works only once; a second
 * call throws.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.netease.nim.uikit.ChatRoomCallback;
import com.netease.nim.uikit.ChatRoomManager1;
import com.netease.nim.uikit.common.util.GiftUtil;
import com.netease.nim.uikit.common.util.Util;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.bean.GiftAnimalBean;
import com.ralvoria.sayhi.bean.ShowGiftBean;
import com.ralvoria.sayhi.ui.event.AnimalStatus;
import com.ralvoria.sayhi.ui.event.ChatRoomEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatRoomDetaileBean;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.CloseInfoBean;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event.MotionEventHolder;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event.TextHolder;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.ChatRoomFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.NimAbsChatFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.NimChatListFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager.ChatRoomSession;
import com.ralvoria.sayhi.ui.view.dialog.DialogHelper;
import com.ralvoria.sayhi.util.OneKeyShareHelper;
import com.ralvoria.sayhi.util.SvgaCache;
import com.ralvoria.sayhi.widget.lottie.LottieAnimationView;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * ButterKnife binding of ChatRoomActivity: it finds the views its fields name and routes the clicks to
 * its handlers.
 */
public class ChatRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind() has run; the check at the start of unbind() relies on this.
   */
  private ChatRoomActivity target;

  /**
   * The views that carry a listener from this binding. unbind() nulls the activity's own fields
   * first, so these separate references are what let the listeners be removed afterwards.
   */
  private View viewbackBtn;
  private View viewleaveBtn;
  private View viewib_guanzhu;
  private View viewshareBtn;
  private View viewll_notice_content;
  private View viewnoticeLayout;
  private View viewnoticeLayout_container;

  /**
   * source must contain every id below. A missing view makes findRequiredView or
   * findRequiredViewAsType throw IllegalStateException, naming the field from its description. A
   * view of the wrong class makes the cast step throw.
   */
  @UiThread
  public ChatRoomActivity_ViewBinding(final ChatRoomActivity target, View source) {
    this.target = target;

    View view;
    // rootLayout, like the other views without a click handler, is looked up and cast in one call,
    // and the binding keeps no reference to it.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", FrameLayout.class);
    // leaveBtn, shareBtn, ibGuanzhu and backBtn share the handler click(View), so the activity
    // tells them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.leaveBtn, "field 'leaveBtn' and method 'click'");
    target.leaveBtn = Utils.castView(view, R.id.leaveBtn, "field 'leaveBtn'", ImageButton.class);
    viewleaveBtn = view;
    // DebouncingOnClickListener drops a click while an earlier debounced click is still waiting
    // for the runnable it posted on its view to run. For example, a tap on shareBtn in the same
    // frame as a tap on leaveBtn is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.roomNameTv, "field 'roomNameTv'", TextView.class);
    target.roomIdTv = Utils.findRequiredViewAsType(source, R.id.roomIdTv, "field 'roomIdTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareBtn, "field 'shareBtn' and method 'click'");
    target.shareBtn = Utils.castView(view, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    viewshareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The indicator must be a FixedIndicatorView in the layout; any other indicator class makes
    // the cast throw.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", com.shizhefei.view.indicator.FixedIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ib_guanzhu, "field 'ibGuanzhu' and method 'click'");
    target.ibGuanzhu = Utils.castView(view, R.id.ib_guanzhu, "field 'ibGuanzhu'", ImageButton.class);
    viewib_guanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvOnlineNum = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'tvOnlineNum'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", LinearLayout.class);
    // svgaView is cast to SVGAImageView, so the layout must use that class under svga_view.
    target.svgaView = Utils.findRequiredViewAsType(source, R.id.svga_view, "field 'svgaView'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'click'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    viewbackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The background and gift banner views below are bound only as fields; this binding gives them
    // no listeners.
    target.activity_bg = Utils.findRequiredViewAsType(source, R.id.activity_bg, "field 'activity_bg'", LinearLayout.class);
    target.fromNickNameTv = Utils.findRequiredViewAsType(source, R.id.fromNickNameTv, "field 'fromNickNameTv'", TextView.class);
    target.toNickNameTv = Utils.findRequiredViewAsType(source, R.id.toNickNameTv, "field 'toNickNameTv'", TextView.class);
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.giftImg, "field 'giftImg'", ImageView.class);
    target.giftNumberTv = Utils.findRequiredViewAsType(source, R.id.giftNumberTv, "field 'giftNumberTv'", TextView.class);
    // The three notice views use onViewClicked(View) rather than click(View), so notice taps reach
    // a different handler from the top-bar buttons.
    view = Utils.findRequiredView(source, R.id.noticeLayout, "field 'noticeLayout' and method 'onViewClicked'");
    target.noticeLayout = Utils.castView(view, R.id.noticeLayout, "field 'noticeLayout'", LinearLayout.class);
    viewnoticeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noticeLayout_container, "field 'noticeLayoutContainer' and method 'onViewClicked'");
    target.noticeLayoutContainer = Utils.castView(view, R.id.noticeLayout_container, "field 'noticeLayoutContainer'", LinearLayout.class);
    viewnoticeLayout_container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_content, "field 'llNoticeContent' and method 'onViewClicked'");
    target.llNoticeContent = Utils.castView(view, R.id.ll_notice_content, "field 'llNoticeContent'", LinearLayout.class);
    viewll_notice_content = view;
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
    ChatRoomActivity target = this.target;
    // A second unbind() throws IllegalStateException, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the remaining steps, so the method cannot run twice even if a later
    // step throws.
    this.target = null;

    // After these assignments the activity's view fields are null, so any activity code that runs
    // after unbind() gets null from them.
    target.rootLayout = null;
    target.leaveBtn = null;
    target.roomNameTv = null;
    target.roomIdTv = null;
    target.shareBtn = null;
    target.indicator = null;
    target.viewPager = null;
    target.ibGuanzhu = null;
    target.tvOnlineNum = null;
    target.rightLayout = null;
    target.svgaView = null;
    target.backBtn = null;
    target.activity_bg = null;
    target.fromNickNameTv = null;
    target.toNickNameTv = null;
    target.giftImg = null;
    target.giftNumberTv = null;
    target.noticeLayout = null;
    target.noticeLayoutContainer = null;
    target.llNoticeContent = null;

    // Each anonymous listener holds the activity as its captured target. Removing the listeners
    // drops the views' references to the activity before the binding lets go of the views.
    viewbackBtn.setOnClickListener(null);
    viewbackBtn = null;
    viewleaveBtn.setOnClickListener(null);
    viewleaveBtn = null;
    viewib_guanzhu.setOnClickListener(null);
    viewib_guanzhu = null;
    viewshareBtn.setOnClickListener(null);
    viewshareBtn = null;
    viewll_notice_content.setOnClickListener(null);
    viewll_notice_content = null;
    viewnoticeLayout.setOnClickListener(null);
    viewnoticeLayout = null;
    viewnoticeLayout_container.setOnClickListener(null);
    viewnoticeLayout_container = null;
  }
}
