/*
 * Resolves each id in the source view into a field of the fragment and fails at once when a view
 * is missing or has the wrong type. Every clickable view is wired to the fragment's single click
 * method through a debouncing listener. The binding holds the fragment and a private reference to
 * each clicked view; for the two clicked views the fragment keeps no field for, that reference is
 * the only handle. Construct it on the main thread once the layout exists. unbind reverses
 * everything and may run only once.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.netease.nim.uikit.common.bean.LookData;
import com.netease.nim.uikit.common.bean.PokerData;
import com.netease.nim.uikit.common.util.Util;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api.ApiService;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.sayhi.base.App;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.bean.IndexChatRoomBanner;
import com.ralvoria.sayhi.bean.LookStateBean;
import com.ralvoria.sayhi.bean.ShowGiftBean;
import com.ralvoria.sayhi.ui.event.ChatRoomEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.ChatRedPacketDialog;
import com.ralvoria.sayhi.ui.view.activity.chat.LookDialog;
import com.ralvoria.sayhi.ui.view.activity.chat.MemberDialog;
import com.ralvoria.sayhi.ui.view.activity.chat.adapter.ChatRoomAdapter;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChartMemBerSeatBean;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatRoomDetaileBean;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.PositionBean;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RewardMicData;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.ShareMusicActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service.AgoraMusicPlayerService;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service.PlayerServiceHolder;
import com.ralvoria.sayhi.ui.view.activity.chat.event.DownloadEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.event.RoomSetupEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.BangDanActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.ChatManagerActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.ChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.activi.HuodongActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event.MotionEventHolder;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event.RechargeEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event.RoomNumberEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event.VolumeInfoHolder;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager.ChatRoomHelper;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager.ChatRoomSession;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager.NumberBadgeHolder;
import com.ralvoria.sayhi.ui.view.activity.common.CommonWebViewActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.Wallet_DiRechargeActivity;
import com.ralvoria.sayhi.ui.view.dialog.DialogHelper;
import com.ralvoria.sayhi.util.BitmapCache;
import com.ralvoria.sayhi.widget.NewCommonPopup;
import com.ralvoria.sayhi.widget.WaveView;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.UserInfo;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;
import com.ralvoria.socigalgame.joying.basic.util.LogUtils;
import com.ralvoria.socigalgame.joying.basic.util.ObjectFactory;
import com.ralvoria.socigalgame.joying.basic.widget.roundedimageview.RoundedCornersTransform;
import com.shizhefei.fragment.LazyFragment;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import it.sephiroth.android.library.tooltip.Tooltip;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * ButterKnife binding of ChatRoomFragment: it finds the views its fields name and routes the clicks to
 * its handlers.
 */
public class ChatRoomFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private ChatRoomFragment target;

  /**
   * The views that received click listeners, kept so unbind can remove them; there is one per
   * clicked view, and for bandanLayout and sendBtn this is the only reference to the view.
   */
  private View viewmuteAllBtn;
  private View viewgiftBtn;
  private View vieweccAvtor;
  private View viewguanzhuBtn;
  private View viewbiaoqingBtn;
  private View viewinputMsgBtn;
  private View viewbandanLayout;
  private View viewsendBtn;
  private View viewspeakBtn;
  private View viewupdownmicBtn;
  private View viewmemberBtn;
  private View viewbgShareTv;
  private View viewplayIntroTv;
  private View viewnoticeLayout_container;

  /**
   * Runs the finds in a fixed order. If any id is missing or casts wrongly, an
   * IllegalStateException stops the constructor partway, leaving earlier fields set and later ones
   * null; the quoted description string names what failed.
   */
  @UiThread
  public ChatRoomFragment_ViewBinding(final ChatRoomFragment target, View source) {
    this.target = target;

    // One scratch variable reused by each clicked view: it holds the found view long enough to
    // cast it into the fragment's field, store it here and attach the listener.
    View view;
    // findRequiredViewAsType looks the id up under source and casts in one step, so a layout whose
    // mainmenulayout is not a RelativeLayout fails here rather than at first use.
    target.mainmenulayout = Utils.findRequiredViewAsType(source, R.id.mainmenulayout, "field 'mainmenulayout'", RelativeLayout.class);
    target.micRecycler = Utils.findRequiredViewAsType(source, R.id.micRecycler, "field 'micRecycler'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", FrameLayout.class);
    target.bandanTv = Utils.findRequiredViewAsType(source, R.id.bandanTv, "field 'bandanTv'", TextView.class);
    target.fromNickNameTv = Utils.findRequiredViewAsType(source, R.id.fromNickNameTv, "field 'fromNickNameTv'", TextView.class);
    target.toNickNameTv = Utils.findRequiredViewAsType(source, R.id.toNickNameTv, "field 'toNickNameTv'", TextView.class);
    target.onlineTv = Utils.findRequiredViewAsType(source, R.id.onlineTv, "field 'onlineTv'", TextView.class);
    target.masterNickNameTv = Utils.findRequiredViewAsType(source, R.id.masterNickNameTv, "field 'masterNickNameTv'", TextView.class);
    // Clicked views are found untyped first because the same object is then used three times: cast
    // into the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.bgShareTv, "field 'bgShareTv' and method 'click'");
    target.bgShareTv = Utils.castView(view, R.id.bgShareTv, "field 'bgShareTv'", TextView.class);
    viewbgShareTv = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while a previous one is
    // being handled, until its posted re-enable runs; the flag is shared, so a quick tap on
    // another bound view is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same click method with the tapped view as p0, so the
        // fragment must tell the buttons apart by the view's id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playIntroTv, "field 'playIntroTv' and method 'click'");
    target.playIntroTv = Utils.castView(view, R.id.playIntroTv, "field 'playIntroTv'", TextView.class);
    viewplayIntroTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // castView checks the type too: if biaoqingBtn were an ImageView in the layout, construction
    // would throw here, with "field 'biaoqingBtn'" in the message.
    view = Utils.findRequiredView(source, R.id.biaoqingBtn, "field 'biaoqingBtn' and method 'click'");
    target.biaoqingBtn = Utils.castView(view, R.id.biaoqingBtn, "field 'biaoqingBtn'", ImageButton.class);
    viewbiaoqingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // muteAllBtn, giftBtn and guanzhuBtn follow the same pattern; each gets its own listener
    // instance, but all share the one debounce flag.
    view = Utils.findRequiredView(source, R.id.muteAllBtn, "field 'muteAllBtn' and method 'click'");
    target.muteAllBtn = Utils.castView(view, R.id.muteAllBtn, "field 'muteAllBtn'", ImageButton.class);
    viewmuteAllBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.giftBtn, "field 'giftBtn' and method 'click'");
    target.giftBtn = Utils.castView(view, R.id.giftBtn, "field 'giftBtn'", ImageButton.class);
    viewgiftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanzhuBtn, "field 'guanzhuBtn' and method 'click'");
    target.guanzhuBtn = Utils.castView(view, R.id.guanzhuBtn, "field 'guanzhuBtn'", ImageButton.class);
    viewguanzhuBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inputMsgBtn, "field 'inputMsgBtn' and method 'click'");
    target.inputMsgBtn = Utils.castView(view, R.id.inputMsgBtn, "field 'inputMsgBtn'", ImageButton.class);
    viewinputMsgBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.speakBtn, "field 'speakBtn' and method 'click'");
    target.speakBtn = Utils.castView(view, R.id.speakBtn, "field 'speakBtn'", ImageButton.class);
    viewspeakBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.memberBtn, "field 'memberBtn' and method 'click'");
    target.memberBtn = Utils.castView(view, R.id.memberBtn, "field 'memberBtn'", ImageButton.class);
    viewmemberBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // inputLayout and msgEdit have no click handler, so they are looked up typed and not kept in
    // this class.
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'inputLayout'", RelativeLayout.class);
    target.msgEdit = Utils.findRequiredViewAsType(source, R.id.msgEdit, "field 'msgEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.updownmicBtn, "field 'updownmicBtn' and method 'click'");
    target.updownmicBtn = Utils.castView(view, R.id.updownmicBtn, "field 'updownmicBtn'", ImageButton.class);
    viewupdownmicBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The field join_bg is bound to the id join_root, so renaming either side alone breaks the
    // link; the same holds below for emoji (image_emoji), imageCircle (image_circle) and waveView
    // (wave_view).
    target.join_bg = Utils.findRequiredViewAsType(source, R.id.join_root, "field 'join_bg'", RelativeLayout.class);
    // Typed as plain View, so any kind of view under join_container is accepted.
    target.joinContainer = Utils.findRequiredViewAsType(source, R.id.join_container, "field 'joinContainer'", View.class);
    target.join_title = Utils.findRequiredViewAsType(source, R.id.join_title, "field 'join_title'", TextView.class);
    target.joinVip = Utils.findRequiredViewAsType(source, R.id.join_vip, "field 'joinVip'", ImageView.class);
    target.joinContent = Utils.findRequiredViewAsType(source, R.id.join_content, "field 'joinContent'", TextView.class);
    target.emoji = Utils.findRequiredViewAsType(source, R.id.image_emoji, "field 'emoji'", ImageView.class);
    target.imageCircle = Utils.findRequiredViewAsType(source, R.id.image_circle, "field 'imageCircle'", ImageView.class);
    // eccAvtor is both a field and clickable; if it is missing, the join fields above stay set
    // while giftImg and every later field stay null.
    view = Utils.findRequiredView(source, R.id.eccAvtor, "field 'eccAvtor' and method 'click'");
    target.eccAvtor = Utils.castView(view, R.id.eccAvtor, "field 'eccAvtor'", ImageView.class);
    vieweccAvtor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.giftImg, "field 'giftImg'", ImageView.class);
    // num1 to num3 are three separate ImageViews, and each id must exist in the layout or
    // construction fails here.
    target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", ImageView.class);
    target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", ImageView.class);
    target.num3 = Utils.findRequiredViewAsType(source, R.id.num3, "field 'num3'", ImageView.class);
    target.zdlayout = Utils.findRequiredViewAsType(source, R.id.zdlayout, "field 'zdlayout'", LinearLayout.class);
    // The layout element under wave_view must be a WaveView or a subclass of it, or castView
    // throws.
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    target.giftNumberTv = Utils.findRequiredViewAsType(source, R.id.giftNumberTv, "field 'giftNumberTv'", TextView.class);
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.noticeLayout, "field 'noticeLayout'", LinearLayout.class);
    target.ll_notice_content = Utils.findRequiredViewAsType(source, R.id.ll_notice_content, "field 'll_notice_content'", LinearLayout.class);
    // Only the outer noticeLayout_container takes clicks; noticeLayout and ll_notice_content above
    // are plain fields, so taps inside the container reach this listener unless a child consumes
    // them.
    view = Utils.findRequiredView(source, R.id.noticeLayout_container, "field 'noticeLayout_container' and method 'click'");
    target.noticeLayout_container = Utils.castView(view, R.id.noticeLayout_container, "field 'noticeLayout_container'", LinearLayout.class);
    viewnoticeLayout_container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // bound for the click method only: the fragment has no field for bandanLayout, as its
    // description string says.
    view = Utils.findRequiredView(source, R.id.bandanLayout, "method 'click'");
    viewbandanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // sendBtn, like bandanLayout, exists in this class only as the stored view and its listener.
    view = Utils.findRequiredView(source, R.id.sendBtn, "method 'click'");
    viewsendBtn = view;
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
    ChatRoomFragment target = this.target;
    // A second call throws instead of running again, since every field below would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the check above catches any later call.
    this.target = null;

    // Sets back to null every fragment field the constructor assigned, in the same order; fragment
    // code that runs after unbind sees null rather than a stale view.
    target.mainmenulayout = null;
    target.micRecycler = null;
    target.rootLayout = null;
    target.bandanTv = null;
    target.fromNickNameTv = null;
    target.toNickNameTv = null;
    target.onlineTv = null;
    target.masterNickNameTv = null;
    target.bgShareTv = null;
    target.playIntroTv = null;
    target.biaoqingBtn = null;
    target.muteAllBtn = null;
    target.giftBtn = null;
    target.guanzhuBtn = null;
    target.inputMsgBtn = null;
    target.speakBtn = null;
    target.memberBtn = null;
    target.inputLayout = null;
    target.msgEdit = null;
    target.updownmicBtn = null;
    target.join_bg = null;
    target.joinContainer = null;
    target.join_title = null;
    target.joinVip = null;
    target.joinContent = null;
    target.emoji = null;
    target.imageCircle = null;
    target.eccAvtor = null;
    target.giftImg = null;
    target.num1 = null;
    target.num2 = null;
    target.num3 = null;
    target.zdlayout = null;
    target.waveView = null;
    target.giftNumberTv = null;
    target.noticeLayout = null;
    target.ll_notice_content = null;
    target.noticeLayout_container = null;

    // The listeners capture the target passed to the constructor, not this.target, so nulling
    // this.target alone would leave the fragment reachable from each view; removing each listener
    // drops that link, and then the stored view is nulled too.
    viewmuteAllBtn.setOnClickListener(null);
    viewmuteAllBtn = null;
    viewgiftBtn.setOnClickListener(null);
    viewgiftBtn = null;
    vieweccAvtor.setOnClickListener(null);
    vieweccAvtor = null;
    viewguanzhuBtn.setOnClickListener(null);
    viewguanzhuBtn = null;
    viewbiaoqingBtn.setOnClickListener(null);
    viewbiaoqingBtn = null;
    viewinputMsgBtn.setOnClickListener(null);
    viewinputMsgBtn = null;
    viewbandanLayout.setOnClickListener(null);
    viewbandanLayout = null;
    viewsendBtn.setOnClickListener(null);
    viewsendBtn = null;
    viewspeakBtn.setOnClickListener(null);
    viewspeakBtn = null;
    viewupdownmicBtn.setOnClickListener(null);
    viewupdownmicBtn = null;
    viewmemberBtn.setOnClickListener(null);
    viewmemberBtn = null;
    viewbgShareTv.setOnClickListener(null);
    viewbgShareTv = null;
    viewplayIntroTv.setOnClickListener(null);
    viewplayIntroTv = null;
    // Last of the fourteen clicked views; a clicked view added to the constructor needs its own
    // field here and a matching pair of lines in unbind, or its listener outlives the binding.
    viewnoticeLayout_container.setOnClickListener(null);
    viewnoticeLayout_container = null;
  }
}
