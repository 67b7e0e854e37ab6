/*
 * Runs one voice chat room screen: it checks the room password, loads the room detail from the
 * API, joins the NIM chat room, shows the mic seats in a grid, and shows or hides buttons by the
 * user's role. Chat room messages arrive through EventBus as ChatRoomEvent and branch on their
 * extension type. Most branches reload the room detail, which calls refreshRoomView again. Entry
 * banners are paced by an RxJava Flowable feeding the main-looper MessageHandler, and games are
 * animated per seat by chains of delayed GameHandler messages. The fields roomDetail, managerRole,
 * micMode, isEmcee and micSeats are written on each refresh and read by the click, event and
 * animation code. Startup order is onCreateViewLazy, then enterRoom, loadRoomDetail,
 * refreshRoomView(true), joinChatRoom and finally sendJoinMessage.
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
import com.ralvoria.sayhi.base.App;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.bean.IndexChatRoomBanner;
import com.ralvoria.sayhi.bean.LookStateBean;
import com.ralvoria.sayhi.bean.ShowGiftBean;
import com.ralvoria.sayhi.api.ApiService;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.RxTransformers;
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
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event.InsufficientBalanceEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event.RoomNumberEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event.VolumeInfoHolder;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager.ChatRoomHelper;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager.ChatRoomSession;
import com.ralvoria.sayhi.ui.view.activity.wallet.Wallet_DiRechargeActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager.NumberBadgeHolder;
import com.ralvoria.sayhi.ui.view.activity.common.CommonWebViewActivity;
import com.ralvoria.sayhi.ui.view.dialog.DialogHelper;
import com.ralvoria.sayhi.util.BitmapCache;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;
import com.ralvoria.sayhi.widget.NewCommonPopup;
import com.ralvoria.sayhi.widget.WaveView;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.UserInfo;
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

import static com.ralvoria.socigalgame.joying.basic.widget.ToastUtil.showError;
import static com.ralvoria.socigalgame.joying.basic.widget.ToastUtil.showInfo;
import static com.ralvoria.socigalgame.joying.basic.widget.ToastUtil.showSuccess;

/**
 * Extends the lazy fragment base, so views are built in onCreateViewLazy rather than onCreateView,
 * and every bound view is null until that method has run.
 */
public class ChatRoomFragment extends LazyFragment {

    /**
     * Main-looper handler for entry banners and digit badges. It holds the fragment through a
     * WeakReference so queued messages do not keep a destroyed fragment reachable, and it drops a
     * message once the fragment has been collected.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<ChatRoomFragment> fragmentRef;

        MessageHandler(Looper looper, ChatRoomFragment fragment) {
            super(looper);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message message) {
            if (fragmentRef.get() != null) {
                final ChatRoomFragment fragment = fragmentRef.get();
                // The what code picks the action: 1 shows the entry banner for the IMMessage in
                // obj, 3 hides the banner container, 4 to 12 clear and hide the ImageView in obj,
                // and 13 to 17 step a NumberBadgeHolder through its digit images.
                switch (message.what) {
                    case 1:
                        IMMessage msg = (IMMessage) message.obj;
                        fragment.showJoinBanner(msg);
                        break;
                    case 3:
                        fragment.joinContainer.clearAnimation();
                        fragment.joinContainer.setVisibility(View.INVISIBLE);
                        break;

                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                        if (message.obj != null && (message.obj instanceof ImageView)) {
                            ((ImageView) message.obj).clearAnimation();
                            ((ImageView) message.obj).setImageDrawable(null);
                            ((ImageView) message.obj).setVisibility(View.GONE);
                        }
                        break;
                    case 13:
                        if (message.obj != null && (message.obj instanceof NumberBadgeHolder)) {
                            NumberBadgeHolder holder = (NumberBadgeHolder) message.obj;
                            Glide.clear(holder.imageD);
                            // Maps a one-digit code to an image one number higher; for example "3"
                            // selects q4_03. Any other string leaves imageD empty after the
                            // Glide.clear above.
                            switch (holder.numberCodes) {
                                case "0":
                                    holder.imageD.setImageResource(R.mipmap.q1_03);
                                    break;
                                case "1":
                                    holder.imageD.setImageResource(R.mipmap.q2_03);
                                    break;
                                case "2":
                                    holder.imageD.setImageResource(R.mipmap.q3_03);
                                    break;
                                case "3":
                                    holder.imageD.setImageResource(R.mipmap.q4_03);
                                    break;
                                case "4":
                                    holder.imageD.setImageResource(R.mipmap.q5_03);
                                    break;
                                case "5":
                                    holder.imageD.setImageResource(R.mipmap.q6_03);
                                    break;
                                case "6":
                                    holder.imageD.setImageResource(R.mipmap.q7_03);
                                    break;
                                case "7":
                                    holder.imageD.setImageResource(R.mipmap.q8_03);
                                    break;
                                case "8":
                                    holder.imageD.setImageResource(R.mipmap.q9_03);
                                    break;
                                case "9":
                                    holder.imageD.setImageResource(R.mipmap.q10_03);
                                    break;
                            }
                        }
                        break;
                    case 14:
                        if (message.obj != null && (message.obj instanceof NumberBadgeHolder)) {
                            // Cases 14, 15 and 16 each show one of imageA, imageB or imageC and
                            // set its digit at position 1, 2 or 3 through the holder.
                            ImageView imageView = ((NumberBadgeHolder) message.obj).imageA;
                            ((NumberBadgeHolder) message.obj).showView(imageView);
                            ((NumberBadgeHolder) message.obj).setDigitImage(imageView, 1);
                        }
                        break;
                    case 15:
                        if (message.obj != null) {
                            ImageView imageView = ((NumberBadgeHolder) message.obj).imageB;
                            ((NumberBadgeHolder) message.obj).showView(imageView);
                            ((NumberBadgeHolder) message.obj).setDigitImage(imageView, 2);
                        }
                        break;
                    case 16:
                        if (message.obj != null) {
                            ImageView imageView = ((NumberBadgeHolder) message.obj).imageC;
                            ((NumberBadgeHolder) message.obj).showView(imageView);
                            ((NumberBadgeHolder) message.obj).setDigitImage(imageView, 3);
                        }
                        break;

                    // Final step: cancels any Glide load on imageD, then clears and hides all
                    // badge images.
                    case 17:
                        if (message.obj != null) {
                            Glide.clear(((NumberBadgeHolder) message.obj).imageD);
                            ((NumberBadgeHolder) message.obj).clearImages();
                            ((NumberBadgeHolder) message.obj).hideImages();
                        }
                        break;
                }
            }
        }
    }


    /**
     * Kept from onAttach and used by showJoinBanner to read drawables for VIP badges and banner
     * backgrounds.
     */
    private Activity hostActivity;
    /**
     * ApiService from the app component, set in onCreate; it serves the RxJava requests for gifts,
     * looks and download reports, while most other calls go through ApiClient.
     */
    private ApiService userDataManager;
    /**
     * 聊天室ID
     */
    private int chatRoomId;
    /**
     * 环信聊天室ID
     */
    private String easemobChatRoomId;
    /**
     * 房间详情
     */
    private ChatRoomDetaileBean roomDetail;
    /**
     * 是否房主
     */
    private boolean isHost;

    /**
     * 管理角色等级
     */
    private int managerRole;
    /**
     * 麦序模式 1-抱麦模式，2-自由麦模式
     */
    private int micMode;

    /**
     * Set at the start of onCreateViewLazy; the API callbacks, toasts and dialogs all read it.
     */
    private Context context;
    /**
     * Bottom menu bar; the msgEdit focus listener hides it while text is being typed.
     */
    @BindView(R.id.mainmenulayout)
    RelativeLayout mainmenulayout;
    @BindView(R.id.micRecycler)
    RecyclerView micRecycler;
    @BindView(R.id.rootLayout)
    FrameLayout rootLayout;
    @BindView(R.id.bandanTv)
    TextView bandanTv;
    @BindView(R.id.fromNickNameTv)
    TextView fromNickNameTv;
    @BindView(R.id.toNickNameTv)
    TextView toNickNameTv;
    /**
     * 在线人数
     */
    @BindView(R.id.onlineTv)
    TextView onlineTv;
    /**
     * 主持人昵称
     */
    @BindView(R.id.masterNickNameTv)
    TextView masterNickNameTv;
    /**
     * 背景音乐分享
     */
    @BindView(R.id.bgShareTv)
    TextView bgShareTv;
    /**
     * 玩法说明
     */
    @BindView(R.id.playIntroTv)
    TextView playIntroTv;
    /**
     * 表情
     */
    @BindView(R.id.biaoqingBtn)
    ImageButton biaoqingBtn;
    /**
     * Toggles remote audio mute through ChatRoomSession; refreshMuteState re-syncs its icon after
     * every room refresh.
     */
    @BindView(R.id.muteAllBtn)
    ImageButton muteAllBtn;
    /**
     * 送礼
     */
    @BindView(R.id.giftBtn)
    ImageButton giftBtn;
    /**
     * 关注
     */
    @BindView(R.id.guanzhuBtn)
    ImageButton guanzhuBtn;
    /**
     * 文字
     */
    @BindView(R.id.inputMsgBtn)
    ImageButton inputMsgBtn;
    /**
     * Toggles the local mic. All tooltips from showTooltip are anchored above this button.
     */
    @BindView(R.id.speakBtn)
    ImageButton speakBtn;
    /**
     * 成员管理
     */
    @BindView(R.id.memberBtn)
    ImageButton memberBtn;
    /**
     * Text input row, shown only while msgEdit has focus. A touch outside it clears that focus
     * (see onRecivedKeyBoardMessage).
     */
    @BindView(R.id.inputLayout)
    RelativeLayout inputLayout;
    @BindView(R.id.msgEdit)
    EditText msgEdit;
    /**
     * Visible only when managerRole is 2 or more. Its icon shows "down" while the user is emcee
     * and "up" otherwise.
     */
    @BindView(R.id.updownmicBtn)
    ImageButton updownmicBtn;


    /**
     * Background of the entry banner, chosen by VIP tier in showJoinBanner.
     */
    @BindView(R.id.join_root)
    RelativeLayout join_bg;
    /**
     * 入场消息父容器
     */
    @BindView(R.id.join_container)
    View joinContainer;
    /**
     * Bound but never written by this class; the entry text goes into joinContent.
     */
    @BindView(R.id.join_title)
    TextView join_title;
    /**
     * VIP badge on the entry banner; hidden when the arriving user's VIP level is 0 or less.
     */
    @BindView(R.id.join_vip)
    ImageView joinVip;
    /**
     * Holds the entry title, with the nickname coloured by a span.
     */
    @BindView(R.id.join_content)
    TextView joinContent;

    /**
     * Game overlay on the host seat. The pre-draw listener in refreshRoomView sizes it to 1.5
     * times the avatar, and showGameAnimation resizes it per game.
     */
    @BindView(R.id.image_emoji)
    ImageView emoji;
    /**
     * Bound from the layout but not touched in this class.
     */
    @BindView(R.id.image_circle)
    ImageView imageCircle;
    /**
     * Host avatar. Its measured size sets the size of the host game overlay, and tapping it opens
     * the host-seat actions in click.
     */
    @BindView(R.id.eccAvtor)
    ImageView eccAvtor;

    /**
     * Bound from the layout but not touched in this class.
     */
    @BindView(R.id.giftImg)
    ImageView giftImg;
    /**
     * num1 to num3 are the host seat's three digit images, passed to NumberBadgeHolder as imageA
     * to imageC when the host plays a game.
     */
    @BindView(R.id.num1)
    ImageView num1;
    @BindView(R.id.num2)
    ImageView num2;
    @BindView(R.id.num3)
    ImageView num3;

    /**
     * Holds one ImageView for each banner returned by loadBanners, appended in order and aligned
     * to the right.
     */
    @BindView(R.id.zdlayout)
    LinearLayout zdlayout;

    /**
     * Pulse drawn around the host. subscribeSpeakerMessageEvent starts it whenever the host is
     * heard.
     */
    @BindView(R.id.wave_view)
    WaveView waveView;

    /**
     * Bound from the layout but not touched in this class.
     */
    @BindView(R.id.giftNumberTv)
    TextView giftNumberTv;
    /**
     * 麦位适配器
     */
    private ChatRoomAdapter micAdapter;

    /**
     * Placed off-screen to the right by noticeWidth in onCreateViewLazy.
     */
    @BindView(R.id.noticeLayout)
    LinearLayout noticeLayout;

    /**
     * Bound from the layout but not touched in this class.
     */
    @BindView(R.id.ll_notice_content)
    LinearLayout ll_notice_content;

    /**
     * Its tag holds a ShowGiftBean; a tap reads it to offer a jump to the room named in it.
     */
    @BindView(R.id.noticeLayout_container)
    LinearLayout noticeLayout_container;

    /**
     * Allows only one outgoing game at a time. The -1099 branch sets it to false before sending.
     * GameHandler case 13 sets it back to true when the finished holder belongs to the current
     * user, and so does the seat search when the sender has no seat.
     */
    private boolean lookFinished = true;
    /**
     * Screen width minus 22 dp, computed in onCreate. For example, 1080 px at density 3 gives 1080
     * - 66 = 1014 px.
     */
    private int noticeWidth;
    /**
     * Set to false in onDestroy.
     */
    private boolean isAlive = true;
    /**
     * Created by the first 1001 event. Later 1001 events push onto it instead of building a new
     * Flowable.
     */
    private FlowableEmitter<IMMessage> messageEmitter;
    /**
     * Subscription of the join-banner stream. It is asked for one item at a time, which paces the
     * banners.
     */
    private Subscription messageSubscription;
    /**
     * Decremented on message type 1031.
     */
    private int pendingMessageCount;
    /**
     * 聊天消息界面
     */
    public NimChatMessageFragment chatMessageFragment;
    /**
     * Static, so other classes see it too. It is set on each refresh from the room's gag flag.
     * While true, speakBtn only shows a tooltip, and refreshMuteState forces the mic off for users
     * whose managerRole is not 1.
     */
    public static boolean isGagged = false;
    /**
     * 聊天室h5地址
     */
    public static String chatUrl = "";
    /**
     * Static invite code sent to the password check in enterRoom; it must be set before this
     * fragment's views are created.
     */
    public static String inviteCode = "";
    /**
     * 聊天室模式 1-抱麦模式，2-自由麦模式
     */
    public static int wheatMode = 1;
    /**
     * Static flag that this class does not write.
     */
    public static boolean isFirstEntry = true;

    /**
     * Thirteen poker ranks. Collections.shuffle reorders this shared static list in place on each
     * poker draw, which works because Arrays.asList supports set.
     */
    private final static List<String> pokerNumbers = Arrays.asList("A", "2", "3", "4", "5", "6", "7", "8", "9", "10",
            "J", "Q", "K");

    /**
     * Four suit names, indexed 0 to 3 by the poker draw and also shuffled in place.
     */
    private final static List<String> pokerSuits = Arrays.asList("black", "red", "flower", "block");
    /**
     * Static size table; nothing in this class reads it.
     */
    private static final int[] sizeOptions = new int[]{5, 6, 7, 8, 9, 10, 11, 12, 4};
    /**
     * Static id of the last chat room a join message was sent for. It outlives this fragment, so
     * entering the same room again in the same process sends no second join announcement.
     */
    public static String lastJoinedRoomId = "";
    /**
     * Built lazily by showConfirmDialog and reused. Its text and button listeners are rebound on
     * each show, and callers set it to null to force a rebuild.
     */
    private DialogHelper confirmDialog;

    /**
     * Keeps the activity for resource lookups in showJoinBanner.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    /**
     * Registers with EventBus only when not yet registered, because EventBus throws if the same
     * subscriber registers twice. onDestroy unregisters it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DisplayMetrics dm1 = getResources().getDisplayMetrics();
        // Width used to park the gift notice off-screen; see noticeWidth.
        noticeWidth = dm1.widthPixels - DensityUtil2.dp2px(getApplicationContext(), 22);

        userDataManager = App.getAppComponent().getApiService();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Saves the current room detail under "bean", the same key onCreateViewLazy reads from the
     * fragment arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (roomDetail != null) {
            outState.putSerializable("bean", roomDetail);
        }
    }


    /**
     * True when the current user is the emcee in chatroom_emcee or the room role is 2. It is
     * recomputed on each refresh and differs from isHost, which compares against getEmcee once, at
     * view creation.
     */
    private boolean isEmcee;

    /**
     * Builds the view and shows the detail passed as an argument right away; enterRoom then starts
     * the password check, reload and chat join.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        context = getContext();
        // The handler must exist before any 1001 event dispatches a banner or onDestroy clears it,
        // so it is created before any network call starts.
        uiHandler = new MessageHandler(context.getMainLooper(), this);

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fgt_chatroom, null, false);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        waveView.setColor(Color.parseColor("#f7d366"));

        // Precondition: the arguments must hold a ChatRoomDetaileBean under "bean". If it is
        // missing, roomDetail is null and the next line throws.
        roomDetail = (ChatRoomDetaileBean) getArguments().getSerializable("bean");
        emceeUid = roomDetail.getEmcee().getUid();
        // isHost compares against getEmcee and is fixed for the life of the view. The emcee seat
        // state used elsewhere comes from getChatroom_emcee instead.
        isHost = (AppConfig.userId == emceeUid);
        chatRoomId = roomDetail.getId();
        easemobChatRoomId = roomDetail.getEasemob_chatroom_id();
        // Adds the message fragment before any join, because sendJoinMessage and the send button
        // call into chatMessageFragment.
        addChatMessageFragment(emceeUid);
        // Four seats per row.
        micRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        micAdapter = new ChatRoomAdapter(context, micRecycler, R.layout.item_chartroom, micSeats);
        micAdapter.setFragment(this);
        // Seat tap rules. A seat taken by someone else opens that user's card, with admin rights
        // when managerRole is 1 or 2; tapping your own seat does nothing. An empty seat in mode 1
        // lets only roles 2 and 3 apply. In mode 2, role 1 gets the lock dialog and everyone else
        // applies.
        micAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ChartMemBerSeatBean chartMemBeanSeat = micSeats.get(position);
                if (chartMemBeanSeat.getUid() != 0) {
                    if (chartMemBeanSeat.getUid() != AppConfig.userId) {
                        startMemberDialog(chartMemBeanSeat.getUid(), managerRole == 1 || managerRole == 2);
                    }
                } else {
                    if (micMode == 1) {
                        if (managerRole == 2 || managerRole == 3) {
                            applyMic(chartMemBeanSeat.getPosition());
                        }
                    } else {
                        if (managerRole == 1) {
                            showMicMasterDialog(chartMemBeanSeat.getIs_lock() == 1, chartMemBeanSeat.getPosition());
                        } else {
                            applyMic(chartMemBeanSeat.getPosition());
                        }
                    }

                }
            }
        });
        micRecycler.setAdapter(micAdapter);
        // While the field has focus, the seat grid and menu are swapped for the input row and the
        // soft keyboard is toggled. Losing focus reverses this and hides the keyboard using the
        // decor view's token.
        msgEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if (hasfocus) {
                    micRecycler.setVisibility(View.GONE);
                    mainmenulayout.setVisibility(View.GONE);
                    inputLayout.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) msgEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    inputLayout.setVisibility(View.GONE);
                    mainmenulayout.setVisibility(View.VISIBLE);
                    micRecycler.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) msgEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
        // Starts the notice off-screen, shifted right by noticeWidth.
        noticeLayout.setTranslationX(noticeWidth);
        loadBanners();
        // Passes false so the first render from the argument bean never joins the chat room; only
        // the reload that follows a password check passes true.
        refreshRoomView(false);
        enterRoom();
    }

    /**
     * Enters the NIM chat room through ChatRoomHelper. On success it sends the join message and
     * posts RoomSetupEvent. Failure code 809 still sends the join message and leaves isRoomJoined
     * true. Other failures and exceptions set isRoomJoined back to false and show an error, so the
     * next refreshRoomView(true) tries again.
     */
    private void joinChatRoom(final String easemobChatRoomId) {
        ChatRoomHelper.enterRoom(easemobChatRoomId, new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                Log.e("joinGroup", "加入聊天室成功");
                sendJoinMessage(easemobChatRoomId);
                EventBus.getDefault().post(new RoomSetupEvent(roomDetail.getEasemob_chatroom_id(), SessionTypeEnum.ChatRoom));
            }

            @Override
            public void onFailed(int i) {
                Log.e("joinGroup", "onFailed:" + i + ",easemob_chatroom_id:" + easemobChatRoomId);
                if (i == 809) {
                    sendJoinMessage(easemobChatRoomId);
                } else {
                    isRoomJoined = false;
                    showError(context, "进入聊天室失败").show();
                }
            }

            @Override
            public void onException(Throwable throwable) {
                Log.e("AA", "onException:" + throwable.toString());
                isRoomJoined = false;
                showError(context, "进入聊天室失败").show();
            }
        });
    }

    /**
     * 打开用户信息弹窗
     *
     * @param uid
     * @param isHost 是否有管理权限
     */
    private void startMemberDialog(final int uid, Boolean isHost) {
        // Opens MemberDialog for a user. The isHost parameter here grants admin controls in the
        // dialog and is not the isHost field; "is_membermanage" is always false from this screen.
        Intent memberIntent = new Intent(context, MemberDialog.class);
        memberIntent.putExtra("is_host", isHost);
        memberIntent.putExtra("is_membermanage", false);
        memberIntent.putExtra("chatroom_id", chatRoomId);
        memberIntent.putExtra("uid", uid);
        memberIntent.putExtra("easemob_chatroom_id", easemobChatRoomId);
        startActivity(memberIntent);
    }

    /**
     * 添加聊天消息界面
     *
     * @param masterUid
     */
    private void addChatMessageFragment(int masterUid) {
        // The message fragment receives the emcee uid as "masterId" and the numeric room id. It is
        // added to the host activity's container, not as a child fragment, and commit runs
        // asynchronously.
        chatMessageFragment = new NimChatMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("masterId", masterUid);
        bundle.putInt("chatroom_id", chatRoomId);
        chatMessageFragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.chatContainer, chatMessageFragment).commit();
    }

    /**
     * 获取房间详情
     */
    private void loadRoomDetail() {
        // Central refresh, called by most chat events and by the actions in this class. On success
        // roomDetail is replaced first, so an empty payload sets it to null and skips the refresh.
        // A non-null detail re-renders with joining allowed and is also posted on EventBus.
        ApiClient.getInstance().getChatRoomDetaileBean(chatRoomId).enqueue(new ApiCallback<ApiResponse<ChatRoomDetaileBean>>() {
            @Override
            public void onSuccess(ApiResponse<ChatRoomDetaileBean> response) {
                roomDetail = response.getT();
                if (roomDetail != null) {
                    refreshRoomView(true);
                    EventBus.getDefault().post(roomDetail);
                }

            }

            @Override
            public void onError(String info) {
                showError(context, info).show();
            }
        });
    }

    /**
     * 是否已加入聊天室
     */
    private boolean isRoomJoined;

    /**
     * Starts from the room's init_count on each refresh. Events 1001 and 1002 add one, 1033 and
     * 1034 subtract one, and the next refresh overwrites the value.
     */
    private int onlineCount;

    /**
     * Copies roomDetail into the views and role fields. When tag is true and the room is not yet
     * joined, it also joins the chat room. Roles are decided before the buttons: isEmcee, then
     * managerRole and micMode, then visibility, and finally the mute state.
     */
    private void refreshRoomView(boolean tag) {
        wheatMode = roomDetail.getWheat_mode();

        chatUrl = "https://h5.voiceroom.example" + roomDetail.getUrl();

        // isRoomJoined is set right after starting the join, not in its callback, so the many
        // refreshes triggered by events do not start another join while one is running.
        if (tag && !isRoomJoined) {
            EventBus.getDefault().post(new RoomSetupEvent(roomDetail.getEasemob_chatroom_id(), SessionTypeEnum.ChatRoom));
            joinChatRoom(easemobChatRoomId);
            isRoomJoined = true;
            LogUtils.debug("SendJoinMessage", "SendRoomSetupEvent");
        }
        //玩法说明
        playIntroTv.setTag(roomDetail.getIntro());
        //添加关注
        guanzhuBtn.setImageResource(roomDetail.getCollection() == 1 ? R.drawable.gz_new_1 : R.drawable.gz_new_0);
        guanzhuBtn.setVisibility(View.INVISIBLE);
        //聊天室背景设置
        if (getActivity() != null && !getActivity().isFinishing()){
            String coverUrl = roomDetail.getChatroom_cover();
            if (!TextUtils.isEmpty(coverUrl)) {
                ((ChatRoomActivity) getActivity()).loadBackground(coverUrl);
            }
        }
        //聊天室房间号设置
        EventBus.getDefault().post(new RoomNumberEvent(roomDetail.getBeautiful_id() + ""));
        //主持人昵称
        masterNickNameTv.setText((roomDetail.getChatroom_emcee().getNickname() == null ? "虚位以待" : roomDetail.getChatroom_emcee().getNickname()));

        // isEmcee is true for the seated emcee; the check below extends it to any user whose room
        // role is 2.
        if (roomDetail.getChatroom_emcee().getUid() == AppConfig.userId) {
            isEmcee = true;
        } else {
            isEmcee = false;
        }
        if (!isEmcee) {
            isEmcee = roomDetail.getRole() == 2;
        }

        // Glide.with throws on a destroyed activity, hence the finishing check.
        if (!isDetached()) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                Glide.with(this)
                        .load(roomDetail.getChatroom_emcee().getHead() == null ? "" : roomDetail.getChatroom_emcee().getHead())
                        .placeholder(R.drawable.nomaster)
                        .error(R.drawable.nomaster)
                        .transform(new RoundedCornersTransform(context))
                        .into(eccAvtor);
            }
            // Runs once: the listener removes itself on the first pre-draw and sizes the emoji
            // overlay to 1.5 times the measured avatar. For example, a 96 x 96 avatar gives a 144
            // x 144 overlay.
            eccAvtor.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    eccAvtor.getViewTreeObserver().removeOnPreDrawListener(this);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emoji.getLayoutParams();
                    layoutParams.width = (int) (eccAvtor.getMeasuredWidth() * 1.5f);
                    layoutParams.height = (int) (eccAvtor.getMeasuredHeight() * 1.5f);
                    emoji.setLayoutParams(layoutParams);
                    return true;
                }
            });
        }


        //麦位数据更新
        micSeats.clear();
        // The adapter was built around this same list, so clearing and refilling it in place
        // followed by notifyDataSetChanged updates the grid without making a new adapter.
        micSeats.addAll(roomDetail.getUsers());
        micAdapter.notifyDataSetChanged();
        //在线人数
        onlineCount = roomDetail.getInit_count();
        onlineTv.setText("在线人数:" + onlineCount);
        bandanTv.setText(roomDetail.getMoney());

        //主持人头像
        eccAvtor.setVisibility(View.VISIBLE);

        //管理角色
        managerRole = roomDetail.getManager_role();
        //麦位模式
        micMode = roomDetail.getWheat_mode();


        //背景音乐分享
        bgShareTv.setVisibility(isEmcee ? View.VISIBLE : View.GONE);
        //编辑文本框
        inputMsgBtn.setVisibility(View.VISIBLE);
        //表情
        biaoqingBtn.setVisibility(View.VISIBLE);
        //成员管理
        memberBtn.setVisibility(isHost || managerRole == 1 || managerRole == 2 ? View.VISIBLE : View.GONE);

        updownmicBtn.setVisibility(managerRole >= 2 ? View.VISIBLE : View.GONE);
        // With managerRole 2 or more the speak button shows only for the emcee; with a lower role
        // it always shows. For example, role 3 as a non-emcee hides it, and role 1 shows it.
        speakBtn.setVisibility(managerRole >= 2 ? isEmcee ? View.VISIBLE : View.GONE : View.VISIBLE);
        //礼物
        giftBtn.setVisibility(View.VISIBLE);
        muteAllBtn.setVisibility(View.VISIBLE);
        // Must be set before refreshMuteState, which reads it.
        isGagged = roomDetail.getIs_gag() == 1;
        refreshMuteState();
    }


    /**
     * Re-applies audio session state after each refresh. It sets the broadcaster role from
     * isEmcee, then writes back the current remote-mute and mic flags so the session applies them
     * under that role. For managerRole other than 1, a gag forces the mic off. The "mic off"
     * tooltip appears at most once per fragment, on the first call, when the emcee's mic is off.
     */
    private void refreshMuteState() {
        ChatRoomSession.setBroadcaster(isEmcee);
        boolean mute = ChatRoomSession.isRemoteMuted();
        ChatRoomSession.setRemoteMuted(mute);
        muteAllBtn.setImageResource(mute ? R.drawable.icon_muteall_selected : R.drawable.icon_muteall_normal);
        boolean enableMic = ChatRoomSession.isMicEnabled();
        speakBtn.setImageResource(!enableMic ? R.drawable.icon_mic_off : R.drawable.icon_mic_normal);
        ChatRoomSession.setMicEnabled(enableMic);
        if (managerRole != 1) {
            ChatRoomSession.setMicEnabled(!isGagged ? enableMic : false);//禁言时麦关闭
            updownmicBtn.setImageResource(isEmcee ? R.drawable.icon_downmic : R.drawable.icon_upmic);
            if (isGagged) {
                speakBtn.setImageResource(R.drawable.icon_mic_off);
            }
        }
        if (!micWarningShown) {
            if (isEmcee && !enableMic) {
                showTooltip("麦克风关闭中");
            }
            micWarningShown = true;
        }
    }

    /**
     * Tooltip id 101 anchored above speakBtn. It closes on a touch inside or outside or after 3000
     * ms, fades over 500 ms, and draws an overlay with no arrow.
     */
    private void showTooltip(String tipMessage) {
        Tooltip.make(
                context,
                new Tooltip.Builder(101)
                        .anchor(speakBtn, Tooltip.Gravity.TOP)
                        .closePolicy(new Tooltip.ClosePolicy()
                                .insidePolicy(true, false)
                                .outsidePolicy(true, false), 3000)
                        .withCallback((Tooltip.Callback) null)
                        .withStyleId(R.style.MyTipViewStyle)
                        .activateDelay(10)
                        .withArrow(false)
                        .text(tipMessage)
                        .fadeDuration(500)
                        .withOverlay(true)
                        .build()
        ).show();
    }

    /**
     * Fetches the banners for argument 13 and appends one image per entry. Errors and empty lists
     * add nothing, and a second call would append again rather than replace.
     */
    private void loadBanners() {
        ApiClient.getInstance()
                .getBanners(13)
                .enqueue(new ApiCallback<ApiResponse<List<IndexChatRoomBanner>>>() {

                    @Override
                    public void onError(String info) {

                    }

                    @Override
                    public void onSuccess(ApiResponse<List<IndexChatRoomBanner>> t) {
                        List<IndexChatRoomBanner> chatRoomBannerList = t.getT();
                        if (chatRoomBannerList != null && chatRoomBannerList.size() != 0) {
                            for (final IndexChatRoomBanner banner : chatRoomBannerList) {
                                addBannerView(banner);
                            }
                        }
                    }
                });
    }

    /**
     * Each banner opens HuodongActivity with its address plus "&type=android". The image loads
     * only while the host activity is alive, but the view is added either way.
     */
    private void addBannerView(final IndexChatRoomBanner banner) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (getActivity() != null && !getActivity().isFinishing()) {
            Glide.with(this).load(banner.getImgpic()).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", banner.getAddress() + "&type=android");
                HuodongActivity.start(context, bundle);
            }
        });

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT;

        zdlayout.addView(imageView, layoutParams);
    }

    /**
     * 麦位数据
     */
    private List<ChartMemBerSeatBean> micSeats = new ArrayList<>();

    /**
     * One dispatcher for all bound buttons, switching on the view id.
     */
    @OnClick({R.id.muteAllBtn, R.id.giftBtn, R.id.eccAvtor, R.id.guanzhuBtn,
            R.id.biaoqingBtn, R.id.inputMsgBtn, R.id.bandanLayout, R.id.sendBtn, R.id.speakBtn,
            R.id.updownmicBtn, R.id.memberBtn, R.id.bgShareTv, R.id.playIntroTv, R.id.noticeLayout_container})
    void click(View view) {
        switch (view.getId()) {
            case R.id.noticeLayout_container:
                // The tag is set elsewhere from the latest gift notice. A jump is offered only for
                // a different room; confirming opens it and finishes the current activity.
                final ShowGiftBean bean = (ShowGiftBean) noticeLayout_container.getTag();
                if (bean != null && chatRoomId != bean.getChatRoomId()) {
                    showConfirmDialog("是否去" + bean.getChatRoomName() + "聊天室?", "否", "是", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // showConfirmDialog already dismisses before calling this, so the
                            // extra dismiss is harmless.
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GoingChatRoomActivity.start(context, bean.getChatRoomId());
                            getActivity().finish();
                        }
                    });
                }
                break;
            case R.id.bandanLayout:
                // Leaderboard role: 1 for the host, 2 for managerRole 1 or 2, otherwise 0.
                int mRole = 0;
                if (isHost) {
                    mRole = 1;
                } else {
                    if (managerRole == 1 || managerRole == 2) {
                        mRole = 2;
                    }
                }
                BangDanActivity.start(context, 0, chatRoomId, 0, mRole);
                break;
            case R.id.eccAvtor:
                if (roomDetail != null) {
                    //如果主持位等于0时
                    if (roomDetail.getChatroom_emcee().getUid() == 0) {
                        if (managerRole == 2 || isHost) {
                            showConfirmDialog("你是否确定成为主持人?", "取消", "确定", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (confirmDialog != null) {
                                        confirmDialog.dismiss();
                                        confirmDialog = null;
                                    }
                                    requestHost();
                                }
                            });
                        }
                    } else {
                        if (managerRole == 1 || isHost) {
                            int vipLevel;
                            String msg, content;
                            // The host with managerRole 1, and any non-host with role 1, is
                            // offered stepping down, and their own nickname and VIP go into the
                            // 1045 event. The host with another role is offered removing the
                            // seated emcee, whose nickname and VIP are sent instead.
                            if (isHost) {
                                if (managerRole == 1) {
                                    vipLevel = AppConfig.vipLevel;
                                    content = AppConfig.nickname;
                                    msg = "是否下主持位?";
                                } else {
                                    vipLevel = roomDetail.getChatroom_emcee().getVip();
                                    content = roomDetail.getChatroom_emcee().getNickname();
                                    msg = "你是否取消该主持人?";
                                }
                            } else {
                                vipLevel = AppConfig.vipLevel;
                                content = AppConfig.nickname;
                                msg = "是否下主持位?";
                            }
                            showConfirmDialog(msg, "取消", "确定", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (confirmDialog != null) {
                                        confirmDialog.dismiss();
                                        confirmDialog = null;
                                    }
                                    changeHost(content, vipLevel);
                                }
                            });
                        } else {
                            if (AppConfig.userId != roomDetail.getChatroom_emcee().getUid()) {
                                startMemberDialog(roomDetail.getChatroom_emcee().getUid(), false);
                            }
                        }
                    }
                }
                break;
            case R.id.guanzhuBtn:
                // Disabled until the request returns, so double taps send only one request. On
                // success the collection flag flips locally between 1 (followed) and 2, without
                // reloading the detail.
                guanzhuBtn.setEnabled(false);
                ApiClient.getInstance().addChatRoomGz(chatRoomId).enqueue(new ApiCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(final ApiResponse response) {
                        showSuccess(context, response.getInfo()).show();
                        guanzhuBtn.setEnabled(true);
                        if (roomDetail.getCollection() == 1) {
                            guanzhuBtn.setImageResource(R.drawable.gz_new_0);
                            roomDetail.setCollection(2);
                        } else {
                            guanzhuBtn.setImageResource(R.drawable.gz_new_1);
                            roomDetail.setCollection(1);
                        }
                    }

                    @Override
                    public void onError(final String info) {
                        guanzhuBtn.setEnabled(true);
                        showError(context, info).show();
                    }
                });
                break;
            case R.id.memberBtn:
                // The management screen gets role 1 for the host and 2 for everyone else. Request
                // code 10 makes onActivityResult reset the badge icon set by event 1021.
                int role = 2;
                if (isHost) {
                    role = 1;
                }
                //打开成员管理
                Bundle bundle = new Bundle();
                bundle.putInt("mRole", role);
                bundle.putInt("chatroom_id", chatRoomId);
                bundle.putString("easemob_chatroom_id", easemobChatRoomId);
                Intent intent = new Intent(context, ChatManagerActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10);
                break;
            case R.id.bgShareTv:
                openMusicShare();
                break;
            case R.id.playIntroTv:
                if (playIntroTv.getTag() != null) {
                    startActivity(new Intent(context, CommonWebViewActivity.class)
                            .putExtra("url", playIntroTv.getTag().toString()).putExtra("title", "玩法说明"));
                }
                break;
            case R.id.updownmicBtn:
                // The emcee leaves the seat through state 2 for their own uid; anyone else applies
                // for position 0.
                if (isEmcee) {
                    updateSeatState(2, AppConfig.userId);
                } else {
                    applyMic(0);
                }
                break;
            case R.id.muteAllBtn:
                // Flips the session flag, then reads it back so the icon shows the stored state.
                ChatRoomSession.setRemoteMuted(!ChatRoomSession.isRemoteMuted());
                boolean ismute = ChatRoomSession.isRemoteMuted();
                muteAllBtn.setImageResource(ismute ? R.drawable.icon_muteall_selected : R.drawable.icon_muteall_normal);
                break;
            case R.id.giftBtn:
                // Zips the reward list, the rewardable seat users and the amount list. The
                // combiner returns error text, or an empty string when the dialog is already
                // showing, the fragment is detached, or the dialog has been opened; the subscriber
                // shows only non-empty text. Checks run in order (gifts, users, amounts), so with
                // no gifts and no users only "no gifts" is shown.
                Observable.zip(userDataManager.getRewardList(), userDataManager.getRewardMics(chatRoomId), userDataManager.getAmounts(), (rewards, users, amounts) -> {
                    if (ChatRedPacketDialog.isShowing()) {
                        return "";
                    }
                    if (isDetached()) {
                        return "";
                    }
                    if (rewards == null || rewards.getT() == null || rewards.getT().size() == 0) {
                        return "暂无礼物";
                    } else {
                        if (users == null || users.getT() == null || users.getT().size() == 0) {
                            return "暂无可打赏人员";
                        } else {
                            if (amounts == null || amounts.getT() == null || amounts.getT().size() == 0) {
                                return "暂无打赏数目";
                            } else {
                                // Clears the selection flag on the first user matching the emcee
                                // uid, so the emcee starts unselected; the loop stops at that
                                // match.
                                for (int i = 0; i < users.getT().size(); i++) {
                                    //主持人默认不选中
                                    if (roomDetail == null) {
                                        continue;
                                    }
                                    if (((RewardMicData) users.getT().get(i)).uid == roomDetail.getChatroom_emcee().getUid()) {
                                        ((RewardMicData) users.getT().get(i)).selected = false;
                                        break;
                                    }
                                }
                                // Marked as showing before the start, so a second tap during the
                                // next zip returns early.
                                ChatRedPacketDialog.setShowing(true);
                                Intent intent1 = new Intent(context, ChatRedPacketDialog.class)
                                        .putExtra("chatroom_id", chatRoomId)
                                        .putExtra("member_list", (Serializable) users.getT())
                                        .putExtra("amount_list", (Serializable) amounts.getT())
                                        .putExtra("list", (Serializable) rewards.getT());
                                startActivity(intent1);
                                return "";
                            }
                        }
                    }
                }).compose(RxTransformers.applyIoSchedulers()).subscribe(msg -> {
                    if (!TextUtils.isEmpty(msg)) {
                        showError(context, msg).show();
                    }
                }, throwable -> showError(context, "网络异常").show());
                break;
            case R.id.biaoqingBtn:
                // Stops early when the host activity is gone, since the request result would start
                // an activity.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // 获取表情列表
                if (!LookDialog.isLookFinished()) {
                    LookDialog.setLookFinished(true);
                    userDataManager.getLooks().compose(RxTransformers.applyIoSchedulers()).compose(RxTransformers.applyMainSchedulers()).subscribe(new NetworkSubscriber() {
                        @Override
                        protected void onHandleSuccess(Object o) {
                            showLooks((List<LookData>) o);
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            showError(context, "获取表情失败").show();
                        }

                        protected void showLooks(List<LookData> data) {
                            //打开表情
                            startActivity(new Intent(context, LookDialog.class).putExtra("list", new ArrayList<>(data)).putExtra("islookfinish", lookFinished));
                        }
                    });
                }
                break;
            case R.id.sendBtn:

                // Blank or whitespace-only input is ignored; otherwise the text is sent as typed,
                // untrimmed. Clearing focus first lets the focus listener restore the menu and
                // hide the keyboard.
                String content = msgEdit.getText().toString();
                if (!TextUtils.isEmpty(content.trim())) {
                    msgEdit.clearFocus();
                    msgEdit.setText("");
                    chatMessageFragment.sendText(content);
                }
                break;
            //发言
            case R.id.speakBtn:
                // A gagged user only gets a tooltip and the mic state does not change.
                if (isGagged) {
                    showTooltip("你已被禁言");
                    return;
                }
                // Flips the mic, reads back the stored state, and shows a matching tooltip and
                // icon.
                ChatRoomSession.setMicEnabled(!ChatRoomSession.isMicEnabled());
                boolean enabled = ChatRoomSession.isMicEnabled();
                showTooltip(enabled ? "麦克风已打开" : "麦克风已关闭");
                speakBtn.setImageResource(!enabled ? R.drawable.icon_mic_off : R.drawable.icon_mic_normal);
                break;
            case R.id.inputMsgBtn:
                // Requesting focus triggers the focus listener, which shows the input row and
                // keyboard.
                msgEdit.setFocusable(true);
                msgEdit.setFocusableInTouchMode(true);
                msgEdit.requestFocus();
                break;
        }
    }

    /**
     * 进入聊天室
     */
    private void enterRoom() {
        // Sends the room id and the static inviteCode to the password check. Only a successful
        // check loads the detail, and only that reload joins the chat room; on failure the user
        // sees the error and stays on the argument data.
        ApiClient.getInstance().checkJoinRoomPwd(chatRoomId, inviteCode).enqueue(new ApiCallback<ApiResponse>() {

            @Override
            public void onError(String info) {
                showError(context, info).show();
            }

            @Override
            public void onSuccess(ApiResponse t) {
                loadRoomDetail();
            }
        });
    }

    /**
     * 发送入场消息
     */
    private void sendJoinMessage(String roomId) {
            // Runs only for a room id different from lastJoinedRoomId, so roomId must not be null.
            // The user's own entry text is sent through the message fragment when it is set,
            // followed by a "Join" text message. Its extension carries type 1001 with nickname and
            // from_vip, which are the keys subscribeChatRoomEvent and showJoinBanner read.
            if(!roomId.equals(lastJoinedRoomId)) {
                UserInfo userInfo = ObjectFactory.create(UserInfo.class);
                if (userInfo != null && !"".equalsIgnoreCase(userInfo.chatroomInMsg))
                    chatMessageFragment.sendText(userInfo.chatroomInMsg);
                ChatRoomMessage joinMsg = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, "Join");
                Map<String, Object> item = new HashMap<>();
                item.put("nickname", AppConfig.nickname);
                item.put("from_vip", AppConfig.vipLevel);
                item.put("type", 1001);
                joinMsg.setRemoteExtension(item);
                NimChatMessageFragment.postMessage(context, joinMsg);
                lastJoinedRoomId = roomId;
            }
    }

    /**
     * 上麦申请
     */
    private void applyMic(final int position) {
        // Mode 1 locks the seat and announces 1021 with the position and the applicant's uid as an
        // int; position 8 is announced as 1022 instead. Mode 2 locks a free seat and always
        // announces 1022. Any other mode does nothing.
        switch (micMode) {
            case 1: //抱麦模式
                ApiClient.getInstance().lockPosition(chatRoomId, position).enqueue(new ApiCallback<ApiResponse<PositionBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<PositionBean> response) {
                        showSuccess(context, response.getInfo()).show();
                        Map<String, Object> item = new HashMap<>();
                        item.put("position", response.getT().getPosition());
                        item.put("apply_uid", AppConfig.userId);
                        if (position == 8) {
                            NimAbsChatFragment.sendEvent(context, 1022, item);
                        } else {
                            NimAbsChatFragment.sendEvent(context, 1021, item);
                        }
                    }

                    @Override
                    public void onError(String info) {
                        showError(context, info).show();
                    }
                });
                break;
            case 2: //自由麦模式
                ApiClient.getInstance().lockFreePosition(chatRoomId, position).enqueue(new ApiCallback<ApiResponse<PositionBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<PositionBean> response) {
                        Map<String, Object> item = new HashMap<>();
                        item.put("position", response.getT().getPosition());
                        item.put("apply_uid", AppConfig.userId);
                        NimAbsChatFragment.sendEvent(context, 1022, item);
                    }

                    @Override
                    public void onError(String info) {
                        showError(context, info).show();
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * 处理上麦状态
     *
     * @param state
     * @param uid
     */
    private void updateSeatState(final int state, final int uid) {
        // Changes a user's seat state on the server, then announces 1023 with apply_uid as a
        // string, because the 1023 handler parses it with Integer.parseInt.
        ApiClient.getInstance().embraceContributeWheat(chatRoomId, state, uid)
                .enqueue(new ApiCallback<ApiResponse<PositionBean>>() {
                    @Override
                    public void onSuccess(final ApiResponse<PositionBean> t) {
                        Map<String, Object> item = new HashMap<>();
                        item.put("apply_uid", uid + "");
                        item.put("position", t.getT().getPosition());
                        NimAbsChatFragment.sendEvent(context, 1023, item);
                        showSuccess(context, t.getInfo()).show();
                    }

                    @Override
                    public void onError(String info) {
                        showError(context, info).show();
                    }
                });
    }

    /**
     * Receives Agora speaker volumes on the main thread and does nothing until roomDetail exists.
     * The local user appears with uid 0. When an emcee is seated, managerRole 1 animates the host
     * wave for the local speaker and other roles for the emcee's uid; such speakers skip the seat
     * check. Any other speaker triggers a search of all speakers against the seats, and the first
     * match is passed to the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeSpeakerMessageEvent(VolumeInfoHolder event) {
        IRtcEngineEventHandler.AudioVolumeInfo[] mSpeakers = event.getVolumeInfos();
        if (mSpeakers == null || mSpeakers.length == 0) {
            return;
        }
        if (roomDetail == null) {
            return;
        }
        for (IRtcEngineEventHandler.AudioVolumeInfo speaker : mSpeakers) {
            if (roomDetail.getChatroom_emcee().getUid() != 0) {
                if (managerRole == 1) {
                    if (speaker.uid == 0 && speaker.volume != 0) {
                        waveView.startWave();
                        continue;
                    }
                } else {
                    if (roomDetail.getChatroom_emcee().getUid() != 0) {
                        if (speaker.uid == roomDetail.getChatroom_emcee().getUid()) {
                            waveView.startWave();
                            continue;
                        }
                    }
                }
            }
            // With no seats there is nothing to search, so the loop moves on.
            if (micSeats.size() == 0) {
                continue;
            }
            int seat = findSpeakingSeat(mSpeakers, micSeats);
            if (seat != -1) {
                micAdapter.stopWaveAt(seat);
            }
        }
    }

    /**
     * Clears queued banner and badge messages before unregistering, so no handler runs against a
     * torn-down fragment. Both dialogs are dismissed so the window is not left attached.
     */
    @Override
    public void onDestroy() {
        isAlive = false;
        uiHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        BitmapCache.getInstance().clearCache();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        if (micMasterDialog != null && micMasterDialog.isShowing()) {
            micMasterDialog.dismiss();
            micMasterDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Returns the index of the first seat matching any speaker with non-zero volume, checking
     * speakers in the order given, or -1 if none match. Speaker uid 0 is matched against the
     * current user's id. For example, speakers [{uid 0, volume 30}] and seats [uid 5, uid 7] with
     * current user 7 return 1.
     */
    private int findSpeakingSeat(IRtcEngineEventHandler.AudioVolumeInfo[] mSpeakers, List<ChartMemBerSeatBean> dataList) {
        for (IRtcEngineEventHandler.AudioVolumeInfo speaker : mSpeakers) {
            for (int i = 0; i < dataList.size(); i++) {
                ChartMemBerSeatBean item = dataList.get(i);
                if (speaker.uid != 0 && speaker.uid == item.getUid() && speaker.volume != 0) {
                    return i;
                } else if (speaker.uid == 0 && AppConfig.userId == item.getUid() && speaker.volume != 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Handles every chat room message on the main thread, switching on the extension type from
     * Util.getMessageExtraType. Null events and events without a message are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeChatRoomEvent(ChatRoomEvent event) throws JSONException {
        if (event == null) {
            return;
        }
        if (event.message == null) {
            return;
        }
        IMMessage message = event.message;
        int messageType = Util.getMessageExtraType(message);
        Log.e("TAG", "收到消息:" + messageType);
        switch (messageType) {
            case 1001://成员进入
                // The count rises only after a detail has loaded, since refreshRoomView overwrites
                // it from init_count.
                if (roomDetail != null) {
                    onlineTv.setText("在线人数:" + (++onlineCount));
                }
                Log.e("TAG", "成员进入");
                // The first arrival creates the stream and emits its message from the create
                // callback; later arrivals go through the stored emitter. The subscriber asks for
                // one item at a time and, after posting each banner, requests the next and sleeps
                // 3400 ms on its IO thread, so banners are spaced at least that far apart.
                if (messageEmitter == null) {
                    Flowable.<IMMessage>create(emitter -> {
                        messageEmitter = emitter;
                        messageEmitter.onNext(message);
                    }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<IMMessage>() {
                        @Override
                        public void onError(Throwable t) {
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Subscription s) {
                            messageSubscription = s;
                            messageSubscription.request(1);
                        }

                        @Override
                        public void onNext(IMMessage api) {
                            // 更新UI
                            dispatchMessage(api);
                        }

                        public void dispatchMessage(IMMessage obj) {
                            try {
                                // Posts what code 1 so showJoinBanner runs on the main looper,
                                // since this callback runs on an IO thread.
                                Message msg = uiHandler.obtainMessage(1);
                                msg.obj = obj;
                                uiHandler.sendMessage(msg);
                                messageSubscription.request(1);
                                // 等待入场动画播放完毕
                                Thread.sleep(3400);
                            } catch (InterruptedException e) {
                                showError(context, e.toString()).show();
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    messageEmitter.onNext(message);
                }
                break;
            case 1002:
                if (roomDetail != null) {
                    onlineTv.setText("在线人数:" + (++onlineCount));
                }
                break;
            case 1011://红包
                // Returns when the message has no red packet id; otherwise nothing more is done
                // for it here.
                int redpacketId = Util.getExtra(message, "chatroom_redpacket_id", -1);
                if (redpacketId == -1) {
                    return;
                }
                break;
            case 1021: //收到用户上麦申请，主播，管理员可见
                // Only admins and the host see the pending-request icon on the member button;
                // onActivityResult code 10 resets it.
                if (managerRole == 1 || managerRole == 2 || isHost) {
                    Log.e("TAG", "收到上麦申请消息");
                    memberBtn.setImageResource(R.drawable.icon_member_withmsg);
                }
                break;
            case 1022: //上麦成功
                // When the current user is the one who got the seat, mode 1 shows a toast. In
                // either mode a non-emcee gets a visible speak button with the mic forced off, and
                // in mode 2 the emcee is told the current mic state. Every client then reloads.
                int uid = Util.getExtra(message, "apply_uid", 0);
                if (AppConfig.userId == uid) {
                    if (micMode == 1) {
                        showSuccess(context, "你已上麦").show();
                        if (!isEmcee) {
                            speakBtn.setVisibility(View.VISIBLE);
                            ChatRoomSession.setMicEnabled(false);
                            showTooltip("麦克风关闭中");
                        }
                    } else {
                        if (!isEmcee) {
                            speakBtn.setVisibility(View.VISIBLE);
                            ChatRoomSession.setMicEnabled(false);
                            showTooltip("麦克风关闭中");
                        } else {
                            speakBtn.setVisibility(View.VISIBLE);
                            showTooltip(ChatRoomSession.isMicEnabled() ? "麦克风开启中" : "麦克风关闭中");
                        }
                    }
                }
                loadRoomDetail();
                break;
            case 1023:
                // apply_uid arrives as a string here (see updateSeatState), so it is parsed; a
                // missing value falls back to "0".
                int user_id = Integer.parseInt(Util.getExtra(message, "apply_uid", "0"));
                if (AppConfig.userId == user_id) {
                    ChatRoomSession.setMicEnabled(false);
                }
                loadRoomDetail();
                break;
            case 1031:
                pendingMessageCount--;
                break;
            case 1032:
            case 1051:
            case 1052:
                loadRoomDetail();
                break;
            case 1033:
            case 1034:
                if (roomDetail != null) {
                    onlineTv.setText("在线人数:" + (--onlineCount));
                }
                // The message must carry a numeric shot_uid, since the empty default would make
                // parseInt throw. The detail is reloaded only when someone else left.
                int shot_uid = Integer.parseInt(Util.getExtra(message, "shot_uid", ""));
                Log.e("TAG", "收到成员退出消息:uid-" + shot_uid);
                if (shot_uid != AppConfig.userId) {
                    Log.e("TAG", "222收到成员退出消息:uid-" + shot_uid);
                    loadRoomDetail();
                }
                break;
            case 1041:
                // The removed user turns their mic off and skips the reload; everyone else
                // reloads.
                int userId = Util.getExtra(message, "shot_uid", 0);
                if (AppConfig.userId == userId) {
                    ChatRoomSession.setMicEnabled(false);
                    break;
                }
                loadRoomDetail();
                break;
            case 1042://禁言
                // The gagged user gets a tooltip. The reload then sets isGagged from the room flag
                // and refreshMuteState turns the mic off.
                int gag_uid = Util.getIntExtra(message, "uid");
                if (gag_uid == AppConfig.userId) {
                    showTooltip("你已被禁言");
                }
                loadRoomDetail();
                break;
            case 1043:
                int cancelGagUid = Util.getIntExtra(message, "uid");
                if (cancelGagUid == AppConfig.userId) {

                }
                loadRoomDetail();
                break;
            case 1044://成员申请主持
                // Sent by requestHost. A non-emcee applicant turns their mic off at once; the
                // reload then brings the new emcee state.
                int vid = Util.getExtra(message, "apply_uid", 0);
                if (AppConfig.userId == vid) {
                    if (!isEmcee) {
                        speakBtn.setVisibility(View.VISIBLE);
                        ChatRoomSession.setMicEnabled(false);
                        showTooltip("麦克风关闭中");
                    }
                }
                loadRoomDetail();
                break;
            case 1045:
                Util.getExtra(message, "uid", 0).intValue();
                loadRoomDetail();
                break;
            case 1060://礼物
                // Repackages the gift fields into a ShowGiftBean and posts it on EventBus.
                // chatroom_id must be numeric, because the empty default does not parse.
                String gift_url = Util.getExtra(message, "gift_url", "");
                String from_nickname = Util.getExtra(message, "from_nickname", "");
                String to_nickname = Util.getExtra(message, "to_nickname", "");
                String chatroom_id = Util.getExtra(message, "chatroom_id", "");
                String chatroom_title = Util.getExtra(message, "chatroom_title", "");
                int from_uid = Util.getExtra(message, "from_uid", 0);
                int number = Util.getExtra(message, "number", 0);
                ShowGiftBean bean = new ShowGiftBean();
                bean.setFromNickName(from_nickname);
                bean.setToNickeName(to_nickname);
                bean.setChatRoomId(Integer.parseInt(chatroom_id));
                bean.setGiftUrl(gift_url);
                bean.setNumber(number);
                bean.setChatRoomName(chatroom_title);
                bean.setFrom_uid(from_uid);
                EventBus.getDefault().post(bean);
                break;
            case 9997://音质切换
                // Does nothing until a detail is loaded or when the quality is unchanged.
                // Otherwise it leaves the Agora channel, sets one profile and scenario pair for
                // quality "1" and another for any other value, and rejoins the channel named after
                // the room id with the user's id. Return code 0 reloads the detail; any other code
                // only shows a message.
                String tongQuality = Util.getExtra(message, "tong_quality", "1");
                if (roomDetail == null) {
                    return;
                }
                if (roomDetail.getTong_quality() == Integer.parseInt(tongQuality)) {
                    return;
                }
                RtcEngine mRtcEngine = App.getInstance().getRtcEngine();
                mRtcEngine.leaveChannel();
                mRtcEngine.setAudioProfile(Integer.parseInt(tongQuality) == 1 ? 2 : 5,
                        Integer.parseInt(tongQuality) == 1 ? 1 : 4);
                int code = mRtcEngine.joinChannel(null, chatRoomId + "", "info", AppConfig.userId);
                Log.e("TAG", "code:" + code);
                if (code != 0) {
                    showSuccess(context, "切换音质失败!").show();
                } else {
                    String qulaity = "1".equals(tongQuality) ? "普通音质" : "高清音质";
                    showSuccess(context, "更换为:" + qulaity).show();
                    loadRoomDetail();
                }
                break;
            case 9998://麦位锁状态变更
                loadRoomDetail();
                break;
            case 9999://麦序切换
                // A missing weatModel counts as 1. Only 1 is named as the first mode, and every
                // other value is announced as the second.
                int weatModel = Util.getExtra(message, "weatModel", 1);
                String msgInfo = "麦序模式已更改为[";
                if (weatModel == 1) {
                    msgInfo += "抱麦模式]";
                } else {
                    msgInfo += "自由麦模式]";
                }
                showInfo(context, msgInfo).show();
                loadRoomDetail();
                break;
            case -1099:
                // A look the user sends locally. It goes ahead only when no game of theirs is
                // running, and marks one as running. The extension map is reused so existing keys
                // are kept, and look_id picks what game_data to generate. After sending, the same
                // message is reposted as a ChatRoomEvent so this method renders it locally through
                // the game branch below.
                if (lookFinished) {
                    lookFinished = false;
                    Map<String, Object> remoteExtends;
                    if (message.getRemoteExtension() == null) {
                        remoteExtends = new HashMap<>();
                    } else {
                        remoteExtends = message.getRemoteExtension();
                    }

                    int look_id = Util.getExtra(message, "look_id", -1);
                    if (look_id != -1) {
                        if (look_id == 1098) {
                            remoteExtends.put("type", look_id);
                            PokerData mPoker = new PokerData();
                            // Shuffles the shared lists, then draws three suit and rank indexes. A
                            // draw is rejected only when both its rank index and its suit index
                            // were used before, not necessarily together. After (suit 0, rank 4)
                            // and (suit 1, rank 9), the draw (suit 1, rank 4) is rejected but
                            // (suit 2, rank 4) is accepted.
                            Collections.shuffle(pokerNumbers);
                            Collections.shuffle(pokerSuits);
                            int i = 0;
                            List<Integer> numIndex = new ArrayList<>();
                            List<Integer> suitIndex = new ArrayList<>();
                            while (i < 3) {
                                int currentPokerSuit;
                                int currentPokerNumber;
                                do {
                                    // nextInt(500) % 4 always gives a suit index from 0 to 3.
                                    currentPokerSuit = (new Random().nextInt(500)) % 4;
                                    currentPokerNumber = (new Random().nextInt(13));
                                } while (numIndex.contains(currentPokerNumber) && suitIndex.contains(currentPokerSuit));
                                mPoker.type.add(pokerSuits.get(currentPokerSuit));
                                mPoker.number.add(pokerNumbers.get(currentPokerNumber));
                                suitIndex.add(currentPokerSuit);
                                numIndex.add(currentPokerNumber);
                                i++;
                            }
                            Map<String, Object> pokers = new HashMap<>();
                            pokers.put("type", mPoker.type);
                            pokers.put("number", mPoker.number);
                            remoteExtends.put("game_data", pokers);

                        } else if (look_id == 1097) {
                            remoteExtends.put("type", look_id);
                            // A die value from 1 to 6, sent as a string.
                            remoteExtends.put("game_data", new Random().nextInt(6) + 1 + "");
                        } else if (look_id == 1096) {
                            int randomNumber = new Random().nextInt(3);
                            remoteExtends.put("type", look_id);
                            String result = "";
                            // These strings must match the titles GameHandler case 1096 checks,
                            // including the spelling "sthone".
                            if (randomNumber == 0) {
                                result = "sthone";
                            } else if (randomNumber == 1) {
                                result = "cloth";
                            } else {
                                result = "scissors";
                            }
                            remoteExtends.put("game_data", result);
                        } else if (look_id == 1095) {
                            remoteExtends.put("type", look_id);
                        } else if (look_id == 1093) {
                            // One digit from 0 to 8. GameHandler case 14 shows digit d as image
                            // q(d+1)_03, so "4" shows q5_03.
                            remoteExtends.put("game_data", (new Random().nextInt(9)) + "");
                            remoteExtends.put("type", 1093);
                        } else if (look_id == 1092) {
                            int randomNumber1, randomNumber2, randomNumber3;
                            // Three digits from 0 to 8 joined by commas, such as "3,0,7".
                            // GameHandler cases 15 to 17 show them one by one as num_0 plus the
                            // digit.
                            randomNumber1 = new Random().nextInt(9);
                            randomNumber2 = new Random().nextInt(9);
                            randomNumber3 = new Random().nextInt(9);
                            remoteExtends.put("game_data", randomNumber1 + "," + randomNumber2 + "," + randomNumber3);
                            remoteExtends.put("type", 1092);
                        } else {
                            // Any other look id is sent as a plain image look of type 1099.
                            remoteExtends.put("type", 1099);
                        }
                        message.setRemoteExtension(remoteExtends);
                        chatMessageFragment.sendMessage(context, message);
                        EventBus.getDefault().post(new ChatRoomEvent(message));
                    }
                }
                break;
            case 1099:
            case 1098://抽牌
            case 1097://掷骰子
            case 1096://猜拳
            case 1095:
            case 1093://竞拍
            case 1092:
                // A game message without a uid is ignored. The holder gets game_data as its codes
                // and title, "image" as its picture URL, and the sender's uid as its index, which
                // GameHandler case 13 compares with the current user.
                int uuid = Util.getExtra(message, "uid", -1);
                if (uuid != -1) {
                    String gameData = Util.getExtra(message, "game_data", "");
                    NumberBadgeHolder holder = new NumberBadgeHolder();
                    holder.setNumberCodes(gameData);
                    holder.setSubtitle(Util.getExtra(message, "image", ""));
                    holder.setTitle(Util.getExtra(message, "game_data", ""));
                    holder.setIndex(uuid);
                    // The host's game is shown on the host views under seat key 8. Anyone else is
                    // looked up in the seat list and animated in that seat's visible row. A seat
                    // whose row is not laid out shows nothing.
                    if (roomDetail != null && roomDetail.getChatroom_emcee().getUid() == uuid) {
                        //主持麦位动画
                        holder.setImageViews(num1, num2, num3, emoji);
                        showGameAnimation(message, emoji, eccAvtor, messageType, 8, holder);
                    } else {
                        boolean handler = false;
                        //成员麦位查找
                        for (int i = 0; i < micSeats.size(); i++) {
                            if (micSeats.get(i) != null && (uuid == micSeats.get(i).getUid())) {
                                handler = true;
                                RecyclerView.ViewHolder holderView = micRecycler.findViewHolderForAdapterPosition(i);
                                if (holderView != null && (holderView instanceof ViewHolder)) {
                                    ImageView imageView = (ImageView) ((ViewHolder) holderView).findView(R.id.image_emoji);
                                    holder.setImageViews((ImageView) ((ViewHolder) holderView).findView(R.id.num1), (ImageView) ((ViewHolder) holderView).findView(R.id.num2), (ImageView) ((ViewHolder) holderView).findView(R.id.num3), imageView);
                                    if (imageView != null) {
                                        showGameAnimation(message, imageView, ((ViewHolder) holderView).findView(R.id.actual_image), messageType, i, holder);
                                    }
                                }
                                break;
                            }
                        }
                        // No seat holds the sender, so nothing will finish the game; lookFinished
                        // is reset and announced at once.
                        if (!handler) {
                            lookFinished = true;
                            EventBus.getDefault().post(new LookStateBean(lookFinished));
                        }
                    }

                }
        }
    }

    /**
     * 入场消息
     */
    private void showJoinBanner(IMMessage msg) {
        // Builds and animates the entry banner for a join message. A VIP level of 0 or less only
        // hides the badge, with no animation. Levels up to 20 show "LV n"; levels 21 to 28 use
        // titled prefixes; levels above 28 keep the previous badge and background and show the
        // bare nickname. For example, nickname "Amy" at level 3 gives "LV 3  Amy ", and the colour
        // span covers indexes 6 to 10, which is "Amy ".
        String nick_name = Util.getExtra(msg, "nickname", " ");
        int vip = Util.getExtra(msg, "from_vip", 0);
        String joinTitle = nick_name + " ";
        if (vip > 0) {
            if (vip <= 4) {
                joinVip.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.icon_sayhi_1));
                join_bg.setBackground(hostActivity.getResources().getDrawable(R.drawable.join_bg_1to5));
            } else if (vip <= 8) {
                joinVip.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.icon_sayhi_5));
                join_bg.setBackground(hostActivity.getResources().getDrawable(R.drawable.join_bg_1to5));
            } else if (vip <= 12) {
                joinVip.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.icon_sayhi_9));
                join_bg.setBackground(hostActivity.getResources().getDrawable(R.drawable.join_bg_9to15));
            } else if (vip <= 15) {
                joinVip.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.icon_sayhi_13));
                join_bg.setBackground(hostActivity.getResources().getDrawable(R.drawable.join_bg_9to15));
            } else if (vip <= 18) {
                joinVip.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.icon_sayhi_16));
                join_bg.setBackground(hostActivity.getResources().getDrawable(R.drawable.join_bg_16to20));
            } else if (vip <= 20) {
                joinVip.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.icon_sayhi_19));
                join_bg.setBackground(hostActivity.getResources().getDrawable(R.drawable.join_bg_16to20));
            } else if (vip <= 22) {
                joinTitle = "出道新星 " + nick_name + " ";
                joinVip.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.icon_sayhi_21));
                join_bg.setBackground(hostActivity.getResources().getDrawable(R.drawable.join_bg_21to22));
            } else if (vip <= 24) {
                joinTitle = "当红小生 " + nick_name + " ";
                joinVip.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.icon_sayhi_23));
                join_bg.setBackground(hostActivity.getResources().getDrawable(R.drawable.join_bg_23to24));
            } else if (vip == 25) {
                joinTitle = "一线明星 " + nick_name + " ";
                joinVip.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.icon_sayhi_25));
                join_bg.setBackground(hostActivity.getResources().getDrawable(R.drawable.join_bg_25));
            }else if (vip == 26) {
                joinTitle = "超级偶像 " + nick_name + " ";
                joinVip.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.icon_sayhi_26));
                join_bg.setBackground(hostActivity.getResources().getDrawable(R.drawable.join_bg_26));
            }  else if (vip == 27) {
                joinTitle = "天王巨星 " + nick_name + " ";
                joinVip.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.icon_sayhi_27));
                join_bg.setBackground(hostActivity.getResources().getDrawable(R.drawable.join_bg_27));
            } else if (vip == 28) {
                joinTitle = "SayHi巨星 " + nick_name + " ";
                joinVip.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.icon_sayhi_28));
                join_bg.setBackground(hostActivity.getResources().getDrawable(R.drawable.join_bg_28));
            }
            joinVip.setVisibility(View.VISIBLE);
            if (vip <= 20) {
                joinTitle = "LV " + vip + "  " + nick_name + " ";
            }
            SpannableString spanString = new SpannableString(joinTitle);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffe356"));
            spanString.setSpan(colorSpan, joinTitle.length() - nick_name.length() - 1, joinTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            joinContent.setText(spanString);
            //入场动画
            joinContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    joinContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                    joinContainer.setVisibility(View.VISIBLE);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(joinContainer, "translationX", joinContainer.getWidth(), 0);
                    objectAnimator.setDuration(2000);
                    objectAnimator.setInterpolator(new DecelerateInterpolator());
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            uiHandler.sendEmptyMessage(3);
                            super.onAnimationCancel(animation);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(joinContainer, "translationX", 0, joinContainer.getWidth());
                            objectAnimator1.setInterpolator(new AccelerateInterpolator());
                            AnimatorSet set = new AnimatorSet();
                            set.play(objectAnimator1).after(3000);
                            set.setDuration(500);
                            set.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    uiHandler.sendEmptyMessage(3);
                                    super.onAnimationCancel(animation);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    uiHandler.sendEmptyMessage(3);
                                    super.onAnimationEnd(animation);
                                }
                            });
                            set.start();
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            joinContainer.setVisibility(View.VISIBLE);
                            super.onAnimationStart(animation);
                        }
                    });
                    objectAnimator.start();
                    return true;
                }
            });
        } else {
            joinVip.setVisibility(View.GONE);
        }
    }

    /**
     * 各麦位的游戏动画处理
     */
    Map<Integer, GameHandler> gameHandlers = new HashMap<>();
    /**
     * Created in onCreateViewLazy on the main looper and cleared in onDestroy.
     */
    private MessageHandler uiHandler;
    /**
     * Lock dialog built lazily by showMicMasterDialog; onDestroy dismisses it.
     */
    private DialogHelper micMasterDialog;

    /**
     * 显示游戏动画消息
     *
     * @param msg
     * @param imageView
     */
    public void showGameAnimation(IMMessage msg, ImageView imageView, View targetView, int messageType, int seat, NumberBadgeHolder holder) {
        // Returns early when either view is missing. A seat that still has this game type or any
        // of steps 13 to 17 queued ignores the new game rather than queuing it. Overlay width is
        // 0.95 times the target width for the poker game and 1.5 times otherwise, and each digit
        // is 0.37 by 0.28 of the target. For a 100 x 100 target that gives 150 (or 95) wide and 37
        // x 28 digits.
        if (imageView == null || targetView == null) return;
        if (gameHandlers.get(seat) == null) {
            gameHandlers.put(seat, new GameHandler());
        }
        GameHandler handler = gameHandlers.get(seat);
        if (!handler.hasMessages(messageType)
                && !handler.hasMessages(13)
                && !handler.hasMessages(14)
                && !handler.hasMessages(15)
                && !handler.hasMessages(16)
                && !handler.hasMessages(17)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = (int) (messageType == 1098 ? targetView.getWidth() * 0.95f : targetView.getWidth() * 1.5f);
            imageView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams imageALayout = (RelativeLayout.LayoutParams) holder.imageA.getLayoutParams();
            imageALayout.width = (int) (targetView.getWidth() * 0.37);
            imageALayout.height = (int) (targetView.getHeight() * 0.28);
            RelativeLayout.LayoutParams imageBLayout = (RelativeLayout.LayoutParams) holder.imageB.getLayoutParams();
            imageBLayout.width = (int) (targetView.getWidth() * 0.37);
            imageBLayout.height = (int) (targetView.getHeight() * 0.28);
            RelativeLayout.LayoutParams imageCLayout = (RelativeLayout.LayoutParams) holder.imageC.getLayoutParams();
            imageCLayout.width = (int) (targetView.getWidth() * 0.37);
            imageCLayout.height = (int) (targetView.getHeight() * 0.28);

            switch (messageType) {
                case 1092:
                    handler.sendMessage(handler.obtainMessage(messageType, holder));
                    break;
                case 1093: //竞拍
                    handler.sendMessage(handler.obtainMessage(messageType, holder));
                    break;
                case 1095:
                    handler.sendMessage(handler.obtainMessage(messageType, holder));
                    break;
                case 1096://猜拳
                    handler.sendMessage(handler.obtainMessage(messageType, holder));
                    break;
                case 1097://掷骰子
                    handler.sendMessage(handler.obtainMessage(messageType, holder));
                    break;
                case 1098: //抽牌
                    handler.sendMessage(handler.obtainMessage(messageType, holder));
                    break;
                case 1099: //图片
                    int result = Util.getExtra(msg, "look_id", -1);
                    // A 1099 message starts only when it still carries a look_id.
                    if (result != -1) {
                        handler.sendMessage(handler.obtainMessage(messageType, holder));
                    }
                    break;
            }
        }
    }

    /**
     * Removes the pending game and step messages from every seat handler, so no animation step
     * runs after onDetach.
     */
    public void releaseGameHandlers() {
        if (!gameHandlers.isEmpty()) {
            for (GameHandler handler : gameHandlers.values()) {
                handler.removeGameMessages();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseGameHandlers();
    }

    /**
     * One per seat key, kept in gameHandlers. It is built with the no-argument constructor, so it
     * uses the looper of the thread that creates it, here the main thread of
     * subscribeChatRoomEvent. Chains: 1092 goes to 15, 16 and 17 one second apart, then 13 after 3
     * s. 1093 goes to 14 after 2 s, then 13 after 3 s. 1095 to 1098 go to 13 when the frame
     * animation ends. 1099 goes to 13 three seconds after its image loads.
     */
    class GameHandler extends Handler {
        /**
         * 延迟发送动画结束消息
         *
         * @param delay
         */
        public void sendDelayedMessage(int delay, Object holder) {
            // Code 13 is the cleanup step that ends every chain.
            sendMessageDelayed(obtainMessage(13, holder), delay);
        }

        /**
         * Clears the game start codes and steps 13 to 17, which are all the codes this handler
         * schedules.
         */
        public void removeGameMessages() {
            removeMessages(1099);
            removeMessages(1098);
            removeMessages(1097);
            removeMessages(1096);
            removeMessages(1095);
            removeMessages(1093);
            removeMessages(1092);

            removeMessages(13);
            removeMessages(14);
            removeMessages(15);
            removeMessages(16);
            removeMessages(17);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Cleanup. A bare ImageView is just cleared. A holder has all four images cleared
                // and hidden, and when it belongs to the current user, lookFinished is reset and
                // announced so another game can be sent.
                case 13:
                    if (msg.obj != null) {
                        if (msg.obj instanceof ImageView) {
                            ((ImageView) msg.obj).clearAnimation();
                            ((ImageView) msg.obj).setImageDrawable(null);
                            ((ImageView) msg.obj).setVisibility(View.GONE);
                        }
                        if (msg.obj instanceof NumberBadgeHolder) {
                            if (((NumberBadgeHolder) msg.obj).getIndex() == AppConfig.userId) {
                                lookFinished = true;
                                EventBus.getDefault().post(new LookStateBean(lookFinished));
                            }
                            ((NumberBadgeHolder) msg.obj).imageD.clearAnimation();
                            ((NumberBadgeHolder) msg.obj).imageD.setImageDrawable(null);
                            ((NumberBadgeHolder) msg.obj).imageD.setVisibility(View.GONE);

                            ((NumberBadgeHolder) msg.obj).imageA.clearAnimation();
                            ((NumberBadgeHolder) msg.obj).imageA.setImageDrawable(null);
                            ((NumberBadgeHolder) msg.obj).imageA.setVisibility(View.GONE);
                            ((NumberBadgeHolder) msg.obj).imageB.clearAnimation();
                            ((NumberBadgeHolder) msg.obj).imageB.setImageDrawable(null);
                            ((NumberBadgeHolder) msg.obj).imageB.setVisibility(View.GONE);
                            ((NumberBadgeHolder) msg.obj).imageC.clearAnimation();
                            ((NumberBadgeHolder) msg.obj).imageC.setImageDrawable(null);
                            ((NumberBadgeHolder) msg.obj).imageC.setVisibility(View.GONE);
                        }
                    }
                    break;

                case 14:
                    if (msg.obj != null) {
                        NumberBadgeHolder holder = (NumberBadgeHolder) msg.obj;
                        try {
                            // Looks up the image by building its R.mipmap field name by
                            // reflection: code "4" gives q5_03. If parsing or the lookup throws,
                            // the catch swallows it and no cleanup is scheduled for this holder.
                            String drawableName = holder.numberCodes;
                            if (drawableName != null) {
                                int drawableId = com.ralvoria.sayhi.R.mipmap.class.getField("q" + (Integer.parseInt(drawableName) + 1) + "_03").getInt(new com.ralvoria.sayhi.R.mipmap());
                                holder.imageD.setVisibility(View.VISIBLE);
                                holder.imageD.setImageResource(drawableId);
                            }
                            sendDelayedMessage(3000, holder);
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 15:
                    if (msg.obj != null) {
                        NumberBadgeHolder holder = (NumberBadgeHolder) msg.obj;
                        try {
                            // Takes the first comma-separated digit; cases 16 and 17 take the
                            // second and third. "3,0,7" shows num_03, then num_00, then num_07,
                            // one second apart.
                            String drawableName = holder.numberCodes.split(",")[0];
                            if (drawableName != null) {
                                int drawableId = com.ralvoria.sayhi.R.mipmap.class.getField("num_0" + drawableName).getInt(new com.ralvoria.sayhi.R.mipmap());
                                holder.imageA.setVisibility(View.VISIBLE);
                                holder.imageA.setImageResource(drawableId);
                            }
                            sendMessageDelayed(obtainMessage(16, msg.obj), 1000);
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 16:
                    if (msg.obj != null) {
                        NumberBadgeHolder holder = (NumberBadgeHolder) msg.obj;
                        try {
                            String drawableName = holder.numberCodes.split(",")[1];
                            if (drawableName != null) {
                                int drawableId = com.ralvoria.sayhi.R.mipmap.class.getField("num_0" + drawableName).getInt(new com.ralvoria.sayhi.R.mipmap());
                                holder.imageB.setVisibility(View.VISIBLE);
                                holder.imageB.setImageResource(drawableId);
                            }
                            sendMessageDelayed(obtainMessage(17, msg.obj), 1000);
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 17:
                    if (msg.obj != null) {
                        NumberBadgeHolder holder = (NumberBadgeHolder) msg.obj;
                        try {
                            String drawableName = holder.numberCodes.split(",")[2];
                            if (drawableName != null) {
                                int drawableId = com.ralvoria.sayhi.R.mipmap.class.getField("num_0" + drawableName).getInt(new com.ralvoria.sayhi.R.mipmap());
                                holder.imageC.setVisibility(View.VISIBLE);
                                holder.imageC.setImageResource(drawableId);
                            }
                            sendDelayedMessage(3000, holder);
                        } catch (Exception e) {
                        }
                    }
                    break;
                // Plays the spinning GIF, then starts the digit steps after 3 s.
                case 1092:
                    if (msg.obj != null) {
                        NumberBadgeHolder holder = (NumberBadgeHolder) msg.obj;
                        if (!isDetached()) {
                            Glide.with(ChatRoomFragment.this)
                                    .load(R.drawable.rotray)
                                    .asGif()
                                    .into(holder.imageD);
                        }
                        sendMessageDelayed(obtainMessage(15, msg.obj), 3000);
                    }
                    break;
                // Plays the auction GIF, caching the source data, then shows the single digit
                // after 2 s.
                case 1093:// 竞拍
                    if (msg.obj != null) {
                        NumberBadgeHolder holder = (NumberBadgeHolder) msg.obj;
                        if (!isDetached()) {
                            Glide.with(ChatRoomFragment.this)
                                    .load(R.drawable.icon_look_paimai)
                                    .asGif()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(holder.imageD);
                        }
                        sendMessageDelayed(obtainMessage(14, msg.obj), 2000);
                    }
                    break;
                case 1095:
                    if (msg.obj != null) {
                        NumberBadgeHolder holder = (NumberBadgeHolder) msg.obj;
                        // Ten one-shot frames alternate off and on at 300 ms each, so cleanup
                        // comes after 10 x 300 = 3000 ms.
                        AnimationDrawable anim = new AnimationDrawable();
                        anim.setOneShot(true);
                        for (int i = 0; i < 10; i++) {
                            anim.addFrame(context.getResources().getDrawable(
                                    i % 2 == 0 ? R.drawable.icon_look_light_off : R.drawable.icon_look_light_on), 300);  //设置帧持续时间，以毫秒为单位。
                        }
                        holder.imageD.setImageDrawable(anim);
                        anim.start();
                        sendDelayedMessage(totalAnimationDuration(anim), holder);
                    }
                    break;
                case 1096:// 猜拳
                    if (msg.obj != null) {
                        NumberBadgeHolder holder = (NumberBadgeHolder) msg.obj;
                        AnimationDrawable anim = new AnimationDrawable();
                        anim.setOneShot(true);
                        // Four random frames, then a final frame chosen from the holder title;
                        // five frames of 400 ms make cleanup come after 2000 ms.
                        for (int i = 0; i < 5; i++) {
                            if (i != 4) {
                                int _rd = new Random().nextInt(3);
                                anim.addFrame(context.getResources().getDrawable(
                                        _rd == 0 ? R.drawable.icon_guess_stone : (_rd == 1 ? R.drawable.icon_guess_cloth : R.drawable.icon_guess_scissors)), 400);  //设置帧持续时间，以毫秒为单位。
                            } else {
                                String title = holder.getTitle();
                                anim.addFrame(context.getResources().getDrawable(
                                        "sthone".equals(title) ? R.drawable.icon_guess_stone : ("cloth".equals(title) ? R.drawable.icon_guess_cloth : ("scissors".equals(title) ? R.drawable.icon_guess_scissors : 0))), 400);
                            }
                        }
                        holder.imageD.setImageDrawable(anim);
                        anim.start();
                        sendDelayedMessage(totalAnimationDuration(anim), holder);
                    }
                    break;
                case 1097:// 掷骰子
                    if (msg.obj != null) {
                        NumberBadgeHolder holder = (NumberBadgeHolder) msg.obj;
                        // Frame timing comes from the dice drawable itself, summed by
                        // totalAnimationDuration.
                        AnimationDrawable anim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.anim_dice);
                        holder.imageD.setImageDrawable(anim);
                        anim.start();
                        sendDelayedMessage(totalAnimationDuration(anim), holder);
                    }
                    break;

                case 1098: //抽牌
                    if (msg.obj != null) {
                        NumberBadgeHolder holder = (NumberBadgeHolder) msg.obj;
                        AnimationDrawable anim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.anim_poker);
                        holder.imageD.setImageDrawable(anim);
                        anim.start();
                        sendDelayedMessage(totalAnimationDuration(anim), holder);
                    }
                    break;
                case 1099:
                    if (msg.obj != null) {
                        NumberBadgeHolder holder = (NumberBadgeHolder) msg.obj;
                        if (!isDetached()) {
                            // Cleanup is scheduled only after the picture is set. If the fragment
                            // is detached nothing loads and no cleanup is queued.
                            Glide.with(ChatRoomFragment.this)
                                    .load(holder.getSubtitle())
                                    .into(new GlideDrawableImageViewTarget(holder.imageD) {
                                        @Override
                                        protected void setResource(GlideDrawable resource) {
                                            super.setResource(resource);
                                            sendDelayedMessage(3000, holder);
                                        }
                                    });
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Sums each frame's duration; for example ten frames of 300 ms give 3000 ms.
     */
    private int totalAnimationDuration(AnimationDrawable anim) {
        int duration = 0;
        for (int i = 0; i < anim.getNumberOfFrames(); i++) {
            duration += anim.getDuration(i);
        }
        return duration;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                // Request code 10 comes from the member button. Returning from management clears
                // the pending-request icon whatever the result.
                memberBtn.setImageResource(R.drawable.icon_member);
                break;
        }
    }

    /**
     * 接收键盘收起事件
     */
    @Subscribe
    public void onRecivedKeyBoardMessage(MotionEventHolder holder) {
        // Runs on the posting thread. A touch outside the input row clears focus, and the focus
        // listener then restores the menu and hides the keyboard.
        if (!ChatRoomActivity.isTouchInside(inputLayout, holder.getEvent())) {
            msgEdit.clearFocus();
        }
    }

    /**
     * 接收充值消息
     */
    @Subscribe
    public void onRecivedRechargeMessage(InsufficientBalanceEvent event) {
        // Shows a balance prompt over the whole window; confirming opens the recharge screen.
        NewCommonPopup newCommonPopup = new NewCommonPopup(context, "提示消息", "音符不足，去充值吧", "充值", new NewCommonPopup.OnConfirmListener() {

            @Override
            public void onConfirm() {
                Intent intent = new Intent(context, Wallet_DiRechargeActivity.class);
                startActivity(intent);
            }

        });
        newCommonPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 接收下载渠道事件
     *
     */
    @Subscribe
    public void onReceivedDownloadEvent(DownloadEvent event){
       // Passes the event's type to the download report request.
       if(event != null){
           App.getAppComponent().getApiService().reportDownload(event.mType);
       }
    }

    /**
     * 申请主持
     */
    private void requestHost() {
        // On success, announces 1044 with the current user as applicant so other clients update,
        // then reloads.
        ApiClient.getInstance().becomeHost(chatRoomId).enqueue(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(final ApiResponse t) {
                Map<String, Object> item = new HashMap<>();
                item.put("apply_uid", AppConfig.userId);
                NimAbsChatFragment.sendEvent(context, 1044, item);
                loadRoomDetail();
            }

            @Override
            public void onError(final String info) {
                showError(context, info).show();
            }
        });
    }

    /**
     * 取消主持
     *
     * @param nickname
     */
    private void changeHost(final String nickname, final int vipLevel) {
        // Acts on the currently seated emcee; without a loaded detail nothing is sent. On success
        // it announces 1045 with the nickname and VIP chosen in click, then reloads.
        if (roomDetail != null) {
            ApiClient.getInstance().chatRoomWheatOp(roomDetail.getChatroom_emcee().getUid(), chatRoomId).enqueue(new ApiCallback<ApiResponse>() {
                @Override
                public void onSuccess(final ApiResponse t) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("nickname", nickname);
                    item.put("from_vip", vipLevel);
                    NimAbsChatFragment.sendEvent(context, 1045, item); //操作成功 消息发送
                    loadRoomDetail();
                }

                @Override
                public void onError(final String info) {
                    showError(context, info).show();
                }
            });
        }
    }

    /**
     * Set after the first refreshMuteState, so the startup mic warning shows at most once per
     * fragment.
     */
    private boolean micWarningShown;


    /**
     * Reuses one dialog sized to 70% of screen width, for example 756 px on a 1080 px screen. Each
     * button dismisses first and then runs its listener, which may be null.
     */
    private void showConfirmDialog(String tipString, String cancel, String confirm,
                                   View.OnClickListener cancelLis, final View.OnClickListener confirmLis) {
        if (confirmDialog == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            confirmDialog = new DialogHelper.Builder(context)
                    .setLayoutRes(R.layout.layout_chat_confirm)
                    .setGravity(Gravity.CENTER)
                    .setWidth((int) (dm.widthPixels * 0.7))
                    .build();
        }
        View contentView = confirmDialog.getContentView();
        TextView tip = (TextView) contentView.findViewById(R.id.titleTv);
        TextView cancleBtn = (TextView) contentView.findViewById(R.id.cancleBtn);
        TextView confirmBtn = (TextView) contentView.findViewById(R.id.confirmBtn);
        tip.setText(tipString);
        cancleBtn.setText(cancel);
        confirmBtn.setText(confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                if (confirmLis != null) {
                    confirmLis.onClick(v);
                }
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                if (cancelLis != null) {
                    cancelLis.onClick(v);
                }
            }
        });
        confirmDialog.show();
    }

    /**
     * Uid from getEmcee, read once in onCreateViewLazy for isHost and the message fragment's
     * masterId.
     */
    private int emceeUid;
    /**
     * 麦位管理弹窗
     *
     * @param isClose
     */
    protected void showMicMasterDialog(final boolean isClose, final int position) {
        // isClose true labels the button as opening the mic and sends state 2; false labels it as
        // locking and sends state 1. The dialog closes as soon as the request is sent.
        if (micMasterDialog == null) {
            micMasterDialog = new DialogHelper.Builder(context)
                    .setGravity(Gravity.BOTTOM)
                    .setLayoutRes(R.layout.layout_mic_master)
                    .build();
        }
        View view = micMasterDialog.getContentView();
        final Button bomai = (Button) view.findViewById(R.id.baoMaiBtn);
        Button lockMaiBtn = (Button) view.findViewById(R.id.lockMaiBtn);
        Button cancleBtn = (Button) view.findViewById(R.id.cancleBtn);
        lockMaiBtn.setText(isClose ? "开麦" : "锁麦");
        bomai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        lockMaiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMicLock(isClose ? 2 : 1, position);
                micMasterDialog.dismiss();
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (micMasterDialog != null && micMasterDialog.isShowing()) {
                    micMasterDialog.dismiss();
                }
            }
        });
        micMasterDialog.show();
    }

    /**
     * 设置麦位锁状态
     *
     * @param state 1-锁麦，2-开麦
     */
    private void setMicLock(final int state, int position) {
        // On success, announces 9998 with an empty payload; every client handles it by reloading
        // the detail.
        ApiClient.getInstance().changeMic(state, position, chatRoomId)
                .enqueue(new ApiCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(final ApiResponse t) {
                        NimAbsChatFragment.sendEvent(context, 9998, new HashMap<>());//麦位锁状态变更消息
                        showSuccess(context, t.getInfo()).show();
                    }

                    @Override
                    public void onError(final String info) {
                        showError(context, info).show();
                    }
                });
    }

    /**
     * 打开背景音乐分享
     */

    private void openMusicShare() {
        // Without a bound music service, it binds one and opens the share screen once connected;
        // otherwise it opens the screen at once. Each bind uses a new connection object.
        if (PlayerServiceHolder.getInstance().getService() == null) {
            Intent intent = new Intent();
            intent.setClass(getContext(), AgoraMusicPlayerService.class);
            getActivity().bindService(intent, new MusicServiceConnection(), Context.BIND_AUTO_CREATE);
        } else {
            startActivity(new Intent(context, ShareMusicActivity.class));
        }
    }

    /**
     * Stores the bound service in PlayerServiceHolder so later taps skip binding. On disconnect it
     * only logs.
     */
    private class MusicServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AgoraMusicPlayerService musicService = ((AgoraMusicPlayerService.PlayerBinder) service).getService();
            PlayerServiceHolder.getInstance().setService(musicService);
            startActivity(new Intent(context, ShareMusicActivity.class));
            Log.e("TAG", "onServiceConnected：" + musicService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("TAG", "onServiceDisconnected");
        }
    }
}
