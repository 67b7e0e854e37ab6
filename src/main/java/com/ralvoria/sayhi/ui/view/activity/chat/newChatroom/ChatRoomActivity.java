/*
 * Runs a live chat room screen. The room bean from the launch intent or saved state drives a
 * two-page pager and the header buttons for leaving, following and sharing. Leaving first asks the
 * server for quit info: the host gets a close-or-exit dialog and members get a quit dialog, and
 * closing or quitting sends a custom chat event and leaves the channel before finishing. While the
 * activity lives, gift notices from EventBus scroll by one at a time on a one-second Rx tick.
 * Type-1011 gift events are drained by a background thread into a main-thread Handler, gated by
 * giftIdle. Each resume rechecks the chat login and retries every 3000 ms on failure.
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
import android.support.annotation.Nullable;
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
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil;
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
 * Implements ChatRoomCallback so host-leave and member-removal notices arrive here; it is
 * registered with ChatRoomManager1 in onCreate and removed in onDestroy.
 */
public class ChatRoomActivity extends BaseActivity implements ChatRoomCallback {

    /**
     * Bound by ButterKnife.bind in onCreate, so these fields are null before that call and any
     * handler touching them must run after it.
     */
    @BindView(R.id.rootLayout)
    FrameLayout rootLayout;
    @BindView(R.id.leaveBtn)
    ImageButton leaveBtn;
    @BindView(R.id.roomNameTv)
    TextView roomNameTv;
    @BindView(R.id.roomIdTv)
    TextView roomIdTv;
    @BindView(R.id.shareBtn)
    ImageButton shareBtn;
    @BindView(R.id.indicator)
    com.shizhefei.view.indicator.FixedIndicatorView indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ib_guanzhu)
    ImageButton ibGuanzhu;
    @BindView(R.id.tv_online_num)
    TextView tvOnlineNum;
    @BindView(R.id.rightLayout)
    LinearLayout rightLayout;
    @BindView(R.id.svga_view)
    SVGAImageView svgaView;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.activity_bg)
    LinearLayout activity_bg;

    /**
     * Views of the scrolling gift-notice banner; showGiftNotice fills them and slides noticeLayout
     * across the screen.
     */
    @BindView(R.id.fromNickNameTv)
    TextView fromNickNameTv;
    @BindView(R.id.toNickNameTv)
    TextView toNickNameTv;
    @BindView(R.id.giftImg)
    ImageView giftImg;
    @BindView(R.id.giftNumberTv)
    TextView giftNumberTv;
    @BindView(R.id.noticeLayout)
    LinearLayout noticeLayout;
    @BindView(R.id.noticeLayout_container)
    LinearLayout noticeLayoutContainer;
    @BindView(R.id.ll_notice_content)
    LinearLayout llNoticeContent;


    /**
     * Room data from the intent, saved state or onNewIntent; the follow button flips its
     * collection value in place, where 1 shows gz_new_1 and any other value shows gz_new_0.
     */
    ChatRoomDetaileBean detailBean;
    private String roomTitle;

    /**
     * Copied from detailBean by initViewPager; emceeUid is compared with AppConfig.userId to tell
     * whether the current user hosts the room.
     */
    private int roomId;
    private String easemobRoomId;
    // 主播id
    private int emceeUid;

    private IndicatorViewPager indicatorPager;

    /**
     * Built lazily on first use and reused; onDestroy dismisses each and sets it back to null.
     */
    private DialogHelper quitDialog;
    private DialogHelper masterExitDialog;
    private DialogHelper pendingDialog;

    /**
     * True while a relogin request is in flight, so reconnectTask does not start a second one on
     * top of it.
     */
    private boolean reconnecting;
    /**
     * Created lazily in scheduleReconnect on the main thread, so it is null until the first
     * onResume.
     */
    private Handler handler;

    public static void start2(Context context) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.backBtn, R.id.leaveBtn, R.id.ib_guanzhu, R.id.shareBtn})
    void click(View v) {
        // Dispatch for the four header buttons bound by the OnClick annotation above.
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.leaveBtn:    // 离开 关闭 按钮
                // Nothing is shown until the server's quit info returns; on error only a toast
                // appears and the user stays in the room.
                ApiClient.getInstance().getQuitInfo(roomId + "").enqueue(new ApiCallback<ApiResponse<CloseInfoBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<CloseInfoBean> response) {
                        CloseInfoBean bean = response.getT();
                        // The host always gets the close/exit dialog, whatever the quit info says.
                        if (emceeUid == AppConfig.userId) {
                            showMasterExitDialog();
                        } else {
                            // The follow-and-leave option appears only when collection is 2 and
                            // is_more_time is 1; for example collection 2 with is_more_time 0
                            // hides it.
                            boolean followVisible = false;
                            if (bean.getCollection() == 2) {
                                if (bean.getIs_more_time() == 1) {
                                    followVisible = true;
                                }
                            }
                            showQuitDialog(followVisible, bean.getMintue());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.error(mContext, msg).show();
                    }
                });
                break;
            case R.id.ib_guanzhu:  // 关注  取消关注   喜欢
                // The button stays disabled until the request returns, on success or on error, so
                // repeated taps cannot send overlapping toggle requests.
                v.setEnabled(false);
                ApiClient.getInstance().addChatRoomGz(roomId).enqueue(new ApiCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        v.setEnabled(true);
                        // The response body is not read; local state is flipped instead, so 1
                        // becomes 2 with icon gz_new_0 and any other value becomes 1 with
                        // gz_new_1.
                        if (detailBean.getCollection() == 1) {
                            ibGuanzhu.setImageResource(R.drawable.gz_new_0);
                            detailBean.setCollection(2);
                        } else {
                            ibGuanzhu.setImageResource(R.drawable.gz_new_1);
                            detailBean.setCollection(1);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        v.setEnabled(true);
                        ToastUtil.error(mContext, msg).show();
                    }
                });
                break;
            case R.id.shareBtn:
                // Sharing is offered only when the static ChatRoomFragment.chatUrl holds a
                // non-empty link; otherwise the tap does nothing.
                if (!"".equals(ChatRoomFragment.chatUrl)) {
                    OneKeyShareHelper.shareViaOneKey(mContext, "我迷上了【" + roomTitle + "】，来听听我想和你分享的声音",
                            "每一种声音都令我如痴如醉，像...恋爱一样", ChatRoomFragment.chatUrl, new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    ToastUtil.success(mContext, "分享成功").show();
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                    ToastUtil.error(mContext, "分享失败").show();
                                }

                                // A cancelled share ends silently, with no toast.
                                @Override
                                public void onCancel(Platform platform, int i) {
                                }
                            });
                }
                break;
        }
    }


    /**
     * The dialog view is reused, but every listener is reassigned on each call, so clicks act on
     * the current roomId and the followVisible flag of this call.
     */
    protected void showQuitDialog(boolean followVisible, String minute) {
        if (quitDialog == null) {
            quitDialog = new DialogHelper.Builder(mContext)
                    .setGravity(Gravity.BOTTOM)
                    .setLayoutRes(R.layout.layout_quitdialog)
                    .build();
        }
        View view = quitDialog.getContentView();
        Button exitTv = (Button) view.findViewById(R.id.exitTv);
        Button smallTv = (Button) view.findViewById(R.id.smallTv);
        Button followexitTv = (Button) view.findViewById(R.id.followexitTv);
        // GONE rather than INVISIBLE, so the hidden option takes no space in the bottom sheet.
        followexitTv.setVisibility(followVisible ? View.VISIBLE : View.GONE);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitDialog.dismiss();
            }
        });
        exitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full quit: a server quit call, the 1033 event, leaving the channel, then
                // finishing.
                quitDialog.dismiss();
                exitRoom();
            }
        });
        // Minimise: finishes the screen only, without quitRoom or leaveChannel2, so the chat
        // session is left as it is.
        smallTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitDialog.dismiss();
                finish();
            }
        });
        followexitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitDialog.dismiss();
                // Follows the room first; exitRoom runs only if that request succeeds.
                followAndLeave(roomId);
            }
        });
        quitDialog.show();
    }

    /**
     * Host-only sheet: close goes through a confirm dialog to closeChatRoom, while exit uses the
     * same exitRoom path as members.
     */
    protected void showMasterExitDialog() {
        if (masterExitDialog == null) {
            masterExitDialog = new DialogHelper.Builder(this)
                    .setGravity(Gravity.BOTTOM)
                    .setLayoutRes(R.layout.layout_master_exit)
                    .build();
        }
        View view = masterExitDialog.getContentView();
        Button closeBtn = (Button) view.findViewById(R.id.closeBtn);
        Button exitBtn = (Button) view.findViewById(R.id.exitBtn);
        Button cancleBtn = (Button) view.findViewById(R.id.cancleBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                masterExitDialog.dismiss();
                // The cancel listener is null, so declining only dismisses the confirm dialog and
                // the room stays open.
                showConfirmDialog("你是否确定关闭聊天室?", "取消", "确定", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeChatRoom();
                    }
                });
            }
        });
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                masterExitDialog.dismiss();
                exitRoom();
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                masterExitDialog.dismiss();
            }
        });
        masterExitDialog.show();
    }

    private DialogHelper chatConfirmDialog;

    /**
     * Shared by the close-room confirmation and the jump-to-another-room prompt. Width is 70% of
     * the screen at first build, e.g. 1080 px gives 756 px, and stays fixed because the dialog is
     * reused. Texts and listeners are reset on each call.
     */
    private void showConfirmDialog(String title, String negtiveBtnText, String positiveBtnText, final View.OnClickListener cancelListener, final View.OnClickListener onClickListener) {
        if (chatConfirmDialog == null) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            chatConfirmDialog = new DialogHelper.Builder(mContext)
                    .setLayoutRes(R.layout.layout_chat_confirm)
                    .setGravity(Gravity.CENTER)
                    .setWidth((int) (dm.widthPixels * 0.7))
                    .build();
        }

        View view = chatConfirmDialog.getContentView();
        TextView titleTv = (TextView) view.findViewById(R.id.titleTv);
        TextView cancleBtn = (TextView) view.findViewById(R.id.cancleBtn);
        TextView confirmBtn = (TextView) view.findViewById(R.id.confirmBtn);

        titleTv.setText(title);
        cancleBtn.setText(negtiveBtnText);
        confirmBtn.setText(positiveBtnText);

        confirmBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The dialog is dismissed before the caller's listener runs, so a listener that
                // opens another dialog or finishes the activity sees it already closed.
                chatConfirmDialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        cancleBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                chatConfirmDialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        chatConfirmDialog.show();
    }

    /**
     * Server close first; only on success are the 1031 event sent, the channel left and the screen
     * finished. On error the host stays in the room with a toast.
     */
    private void closeChatRoom() {
        ApiClient.getInstance().ownerCloseRoom(roomId + "").enqueue(new ApiCallback<ApiResponse>() {

            @Override
            public void onSuccess(ApiResponse response) {
                // Event payload: room id as a string, the chat room id from the bean and the host
                // uid as an int.
                HashMap<String, Object> conent = new HashMap<>();
                conent.put("chatroom_id", roomId + "");
                conent.put("easemob_chatroom_id", easemobRoomId);
                conent.put("chatroom_uid", emceeUid);
                NimAbsChatFragment.sendEvent(mContext, 1031, conent);
                logoutChatManager();
                ChatRoomActivity.this.finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.error(mContext, msg).show();
            }
        });
    }

    /**
     * Common leave path for member quit, host exit and follow-and-leave. On success it sends event
     * 1033 carrying the current user id as a string under shot_uid, leaves the channel and
     * finishes.
     */
    private void exitRoom() {
        ApiClient.getInstance().quitRoom(roomId).enqueue(new ApiCallback<ApiResponse>() {

            @Override
            public void onSuccess(ApiResponse apiResponse) {
                HashMap<String, Object> content = new HashMap<>();
                content.put("shot_uid", "" + AppConfig.userId);
                NimAbsChatFragment.sendEvent(mContext, 1033, content);
                logoutChatManager();
                ChatRoomActivity.this.finish();
            }

            @Override
            public void onError(String s) {
                ToastUtil.error(mContext, s).show();
            }
        });
    }

    /**
     * Single point where this screen leaves the chat channel.
     */
    private void logoutChatManager() {
        ChatRoomSession.leaveChannel2();
    }

    /**
     * The parameter shadows the roomId field. It calls the same toggle endpoint as the follow
     * button but updates neither detailBean nor the icon, because the screen closes right after a
     * successful exitRoom.
     */
    private void followAndLeave(int roomId) {
        ApiClient.getInstance().addChatRoomGz(roomId).enqueue(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                exitRoom();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.error(mContext, msg).show();
            }
        });
    }


    /**
     * 礼物通知的相关代码======================================================
     */
    private LinkedList<ShowGiftBean> noticeQueue = new LinkedList<>();
    /**
     * Holds the one-second notice interval; cleared in onDestroy so ticks stop touching views of a
     * destroyed activity.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * False only while a banner animation runs; the tick handler pulls a new notice only when it
     * is true.
     */
    private boolean noticeReady = true;

    /**
     * Runs on the main-thread handler and does nothing when already logged in or while a relogin
     * is pending. It is posted on every resume and again 3000 ms after a failed attempt.
     */
    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            boolean loggedIn = ChatRoomSession.isLoggedIn();
            if (!loggedIn && !reconnecting) {
                ToastUtil.normal(mContext, "正在重新连接聊天室").show();
                reconnecting = true;
                reloginChatManager();
            }
        }
    };

    /**
     * The interval emits 0, 1, 2 and so on, every second, starting at once, and is observed on the
     * main thread. Each tick takes at most one notice, so a queued notice waits for the first tick
     * after the previous 12-second banner ends.
     */
    private void startGiftQueue() {
        compositeDisposable.add(Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        pollNextGift(aLong);
                    }

                    private void pollNextGift(Long aLong) throws Exception {
                        if (noticeReady && noticeQueue.size() != 0) {
                            showGiftNotice(noticeQueue.removeFirst());
                        }
                    }
                }));
    }

    /**
     * Text is "<from> 打赏 " with the span from the end of the nickname to the end. For nickname
     * "Ann" the string has 7 chars, so chars 3 to 7 are tinted.
     */
    private void showGiftNotice(final ShowGiftBean bean) {
        SpannableString str = new SpannableString(bean.getFromNickName() + " 打赏 ");
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#f7d366")), bean.getFromNickName().length(), str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        fromNickNameTv.setText(str);
        toNickNameTv.setText(bean.getToNickeName());

        // Posted so the image view has been measured; its width and height go into the URL query
        // so the server can size the image to fit. The load is skipped once the activity is
        // finishing.
        giftImg.post(new Runnable() {
            @Override
            public void run() {
                int imgWidth = giftImg.getMeasuredWidth();
                int imgHeight = giftImg.getMeasuredHeight();
                Log.e("TAG", "W:" + imgWidth + ",H:" + imgHeight + ",url:" + bean.getGiftUrl());
                if (ChatRoomActivity.this != null && !ChatRoomActivity.this.isFinishing()) {
                    Glide.with(ChatRoomActivity.this).load(bean.getGiftUrl() + "?imageView2/0/w/" + imgWidth + "/h/" + imgHeight).into(giftImg);
                }
            }
        });
        giftNumberTv.setText("x" + bean.getNumber());
        // The tag carries the current notice so onViewClicked knows which room a tap on the banner
        // refers to.
        noticeLayoutContainer.setTag(bean);
        noticeLayoutContainer.setVisibility(View.VISIBLE);
        // Posted after the texts are set, so the four measured widths reflect this notice.
        // translationX runs from the screen width to minus the content width over 12000 ms. For
        // example, 1080 to -600 covers 1680 px, about 140 px per second.
        noticeLayoutContainer.post(new Runnable() {
            @Override
            public void run() {
                float bodyLen = fromNickNameTv.getMeasuredWidth()
                        + toNickNameTv.getMeasuredWidth()
                        + giftImg.getMeasuredWidth()
                        + giftNumberTv.getMeasuredWidth();
                DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                int widthPixels = dm.widthPixels;
                ObjectAnimator anim = ObjectAnimator.ofFloat(noticeLayout, "translationX", widthPixels, -bodyLen);
                anim.setDuration(12000);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // Set when the animator actually starts, not when the notice is dequeued.
                        noticeReady = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        noticeReady = true;
                        // Hiding the container ends the banner; the next tick may then show the
                        // next queued notice.
                        noticeLayoutContainer.setVisibility(View.GONE);
                    }
                });
                anim.start();
            }
        });
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the posting thread and only enqueues;
     * display happens on a later interval tick.
     */
    @Subscribe
    public void receiveGiftNotice(ShowGiftBean bean) {
        noticeQueue.add(bean);
    }

    /**
     * activity生命周期===========================================================
     */

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so any density change it makes is in effect when the layout
        // is inflated.
        DensityUtil.setCustomDensity(this, getApplication(), 667, "height");

        setContentView(R.layout.activity_chatroom2);

        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Binding must precede loadRoomBean, because initViewPager writes roomNameTv and reads the
        // indicator and pager views.
        ButterKnife.bind(this);

        loadRoomBean(savedInstanceState, getIntent());

        ChatRoomManager1.add(this);
        // Guards against a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Both gift pipelines start here and run until onDestroy stops them.
        startGiftLoop();

        startGiftQueue();
    }

    /**
     * Reads "bean" from the intent on a fresh start and from the saved bundle on recreation. Each
     * call rebuilds the pager with a new adapter and recopies the room ids.
     */
    private void loadRoomBean(@Nullable Bundle savedInstanceState, Intent intentData) {
        if (savedInstanceState == null) {
            detailBean = (ChatRoomDetaileBean) intentData.getSerializableExtra("bean");
        } else {
            detailBean = (ChatRoomDetaileBean) savedInstanceState.getSerializable("bean");
        }
        initViewPager();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null bundle forces the new intent's bean to be used, so the screen switches to the
        // room it names.
        loadRoomBean(null, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated activity restores the same room through loadRoomBean.
        if (detailBean != null) {
            outState.putSerializable("bean", detailBean);
        }
    }

    @Subscribe
    public void recivedUpdateRoomIDMsg(TextHolder msg) {
        // Returns early when the view is not bound yet; otherwise it shows "ID:" followed by the
        // posted text.
        if (roomIdTv == null) {
            return;
        }
        roomIdTv.setText("ID:" + msg.getText());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void detailInfo(ChatRoomDetaileBean bean) {
        tvOnlineNum.setText("热度:" + bean.getInit_count());
        // 设置关注按钮
        ibGuanzhu.setImageResource(bean.getCollection() == 1 ? R.drawable.gz_new_1 : R.drawable.gz_new_0);
        ibGuanzhu.setVisibility(View.VISIBLE);
    }

    /**
     * 设置viewpager及相关的适配程序
     */
    private void initViewPager() {
        roomId = detailBean.getId();
        roomTitle = detailBean.getTitle();
        easemobRoomId = detailBean.getEasemob_chatroom_id();
        emceeUid = detailBean.getEmcee().getUid();
        roomNameTv.setText(roomTitle);

        indicatorPager = new IndicatorViewPager(indicator, viewPager);
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        IndicatorViewPager.IndicatorFragmentPagerAdapter adapter =
                new IndicatorViewPager.IndicatorFragmentPagerAdapter(fm) {
                    @Override
                    public int getCount() {
                        return 2;
                    }

                    @Override
                    public View getViewForTab(int position, View convertView, ViewGroup container) {
                        return new View(mContext);
                    }

                    @Override
                    public android.support.v4.app.Fragment getFragmentForPage(int position) {
                        Fragment fragment;
                        if (position == 0) {
                            fragment = new ChatRoomFragment();
                        } else {
                            fragment = new NimChatListFragment();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", detailBean);
                        fragment.setArguments(bundle);
                        return fragment;
                    }
                };
        indicatorPager.setAdapter(adapter);
    }

    /**
     * Asks for the image at the screen's pixel size through the URL query and sets the loaded
     * drawable as the background of activity_bg. It does nothing once the activity is finishing.
     */
    public void loadBackground(String bg) {
        if (isFinishing()) {
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int targetW = dm.widthPixels;
        int targetH = dm.heightPixels;
        Glide.with(this).load(bg + "?imageView2/0/w/" + targetW + "/h/" + targetH).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                applyBackground(resource, glideAnimation);
            }

            private void applyBackground(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                activity_bg.setBackground(resource);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before the window goes away and nulled so they are not reused.
        if (pendingDialog != null) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }
        if (chatConfirmDialog != null) {
            chatConfirmDialog.dismiss();
            chatConfirmDialog = null;
        }
        if (masterExitDialog != null) {
            masterExitDialog.dismiss();
            masterExitDialog = null;
        }
        if (quitDialog != null) {
            quitDialog.dismiss();
            quitDialog = null;
        }
        if (compositeDisposable != null) {
            // Stops the notice interval so no more ticks reach the banner views.
            compositeDisposable.clear();
        }
        // Ends the gift loop thread within about one sleep period and stops relogin callbacks from
        // scheduling further retries.
        running = false;
        // Drops any queued gift message so no animation starts after teardown.
        giftHandler.removeCallbacksAndMessages(null);
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }
        SvgaCache.clearCache();
        ChatRoomManager1.remove(this);
        // Cancels any pending reconnectTask, including delayed retries; handler is set in
        // onResume, which normally runs before destruction.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Each ACTION_DOWN is broadcast before normal dispatch; the touch is not consumed, so
            // views still receive it.
            EventBus.getDefault().post(new MotionEventHolder(ev));
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds the view's rectangle in window coordinates and tests the event's x and y against it.
     * A view at (100,200) sized 50x40 gives 100..150 by 200..240, so a touch at (120,210) is
     * inside; Rect.contains excludes the right and bottom edges.
     */
    public static boolean isTouchInside(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        Rect rect = new Rect(left, top, right, bottom);
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground rechecks the chat login.
        scheduleReconnect();
    }

    private void scheduleReconnect() {
        if (handler == null) {
            // Created here on the main thread, so reconnectTask and its delayed retries run on the
            // main looper.
            handler = new Handler();
        }
        handler.post(reconnectTask);
    }

    private void reloginChatManager() {
        // Relogin is attempted only for a known user. The account is "sayhi_" followed by the user
        // id, with the stored token.
        if (AppConfig.userId != -1) {
            LoginInfo login = new LoginInfo("sayhi_" + AppConfig.userId, AppConfig.token);
            ChatRoomSession.login2(login, new RequestCallback() {
                @Override
                public void onSuccess(Object o) {
                    ToastUtil.success(mContext, "已重新连接聊天室").show();
                    reconnecting = false;
                }

                @Override
                public void onFailed(int i) {
                    Log.e(TAG, "网易登录失败,code:" + i);
                    // Retries after 3000 ms through reconnectTask, which rechecks the login state
                    // first. reconnecting is cleared here, before that delayed run, so the retry
                    // is not blocked. No retry is scheduled once the activity is destroyed.
                    if (running) {
                        handler.postDelayed(reconnectTask, 3000);
                    }
                    reconnecting = false;
                }

                @Override
                public void onException(Throwable throwable) {
                    // Same retry rule as onFailed: a new attempt after 3000 ms while the activity
                    // is running.
                    Log.e(TAG, "网易登录失败,exception:" + throwable);
                    if (running) {
                        handler.postDelayed(reconnectTask, 3000);
                    }
                    reconnecting = false;
                }
            });
        }
    }

    @Override
    public void onHostLeave(String message) {
        // The toast appears only while the screen is in the foreground, but the activity finishes
        // in every case.
        if (isResume) {
            ToastUtil.normal(mContext, message).show();
        }
        finish();
    }

    @Override
    public void onShutOffMember(int uid, String message) {
        // Only a removal notice for the current user's own uid closes the screen; others are
        // ignored.
        if (AppConfig.userId == uid) {
            if (isResume) {
                ToastUtil.normal(mContext, message).show();
            }
            finish();
        }
    }

    /**
     * 礼物的播放动画==================================================================
     */
    LottieAnimationView lottieView;
    /**
     * Shared between the main-thread event handler, which adds, and the loop thread, which
     * removes; both lock on this list.
     */
    private LinkedList<GiftAnimalBean> pendingGifts = new LinkedList<>();
    /**
     * Created at field init on the main thread, so handleMessage and the animation start run on
     * the main looper.
     */
    private Handler giftHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            playGiftAnimation((GiftAnimalBean) msg.obj);
        }
    };

    public void playGiftAnimation(final GiftAnimalBean animalCount) {
        // Expects the gift's files to be unpacked under the app's external files folder, in a gift
        // subfolder named by the red-packet id. The svga file name is looked up inside that
        // folder.
        File rootFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + mContext.getPackageName() + "/files/gift/" + animalCount.getChatroom_redpacket_id());
        //加载SVGA
        File svgaFile = new File(rootFile + File.separator + GiftUtil.getSpecialName(rootFile, "svga"));
        if (!rootFile.exists() || !svgaFile.exists() || TextUtils.isEmpty(GiftUtil.getSpecialName(rootFile, "svga"))) {
            // On missing files giftIdle is reset here, because no AnimalStatus event will follow;
            // without this the loop would stall.
            giftIdle = true;
            ToastUtil.normal(this, "礼物文件丢失").show();
            return;
        }
        SvgaCache.playAnimal(svgaFile.getAbsolutePath(), svgaView, animalCount, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playStatu(AnimalStatus animalStatus) {
        // The only place besides the missing-file case where giftIdle returns to true, taken from
        // the AnimalStatus finish flag.
        this.giftIdle = animalStatus.isIsfinish();
    }

    /**
     * Volatile because the loop thread reads both flags while main-thread code writes them.
     */
    private volatile boolean giftIdle = true;
    private volatile boolean running = true;

    /**
     * Polls once per second. When idle and the queue is not empty, giftIdle is cleared before the
     * message is sent, so the next poll cannot send a second gift while one plays; at most one
     * gift starts per second.
     */
    private void startGiftLoop() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    if (giftIdle) {
                        synchronized (pendingGifts) {
                        if (!pendingGifts.isEmpty()) {
                            giftIdle = false;
                            Message message = new Message();
                            message.obj = pendingGifts.removeFirst();
                            giftHandler.sendMessage(message);
                        }
                        }
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeChatRoomEvent(ChatRoomEvent event) throws JSONException {
        if (event == null || event.message == null) {
            return;
        }
        final IMMessage message = event.message;
        // Only custom type 1011 is acted on; all other message types fall through.
        switch (Util.getMessageExtraType(message)) {
            case 1011:
                // Missing extras default to -1, and such messages are dropped. The duplicate check
                // uses GiftAnimalBean's equals on the red-packet id and uid pair.
                int red = Util.getExtra(message, "chatroom_redpacket_id", -1);
                int uid = Util.getExtra(message, "from_uid", -1);
                GiftAnimalBean animalCount = new GiftAnimalBean(red, uid);
                synchronized (pendingGifts) {
                if (red != -1 && uid != -1 && !pendingGifts.contains(animalCount)) {
                    // 将礼物放到礼物队列中
                    Log.e("giftanimal", "red_id:" + red + " uid:" + uid);
                    pendingGifts.add(animalCount);
                }
                }
                break;
        }
    }

    @OnClick({R.id.ll_notice_content, R.id.noticeLayout, R.id.noticeLayout_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_notice_content:
            case R.id.noticeLayout:
            case R.id.noticeLayout_container:
                final ShowGiftBean bean = (ShowGiftBean) noticeLayoutContainer.getTag();
                // A tap offers to switch only when the notice names a different room; a notice for
                // the current room is ignored.
                if (bean != null && roomId != bean.getChatRoomId()) {
                    showConfirmDialog("是否去" + bean.getChatRoomName() + "聊天室?", "否", "是",
                            new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    if (chatConfirmDialog != null) {
                                        chatConfirmDialog.dismiss();
                                    }
                                }
                            },
                            new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    // Opens the other room by id and finishes this screen without
                                    // quitRoom or leaving the channel.
                                    GoingChatRoomActivity.start(mContext, bean.getChatRoomId());
                                    ChatRoomActivity.this.finish();
                                }
                            });
                }
                break;
            default:
        }
    }
}
