package com.ralvoria.sayhi.ui.view.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.nim.uikit.ChatRoomManager1;
import com.netease.nim.uikit.common.util.Util;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api.ApiService;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.LoadingDialog;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.base.App;
import com.ralvoria.sayhi.bean.BasicInfoBean;
import com.ralvoria.sayhi.bean.QiuNiuBean;
import com.ralvoria.sayhi.bean.UserInfoBean;
import com.ralvoria.sayhi.bean.VersionBean;
import com.ralvoria.sayhi.contract.ChatRoomContract;
import com.ralvoria.sayhi.contract.presenter.ChatRoomPresenter;
import com.ralvoria.sayhi.misc.handler.MsgHandler;
import com.ralvoria.sayhi.misc.handler.OnHandleMessage;
import com.ralvoria.sayhi.misc.handler.ProgressHandler;
import com.ralvoria.sayhi.misc.image.ImageLoader;
import com.ralvoria.sayhi.sayhi.ui.mine.SayHiMineFragment;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil;
import com.ralvoria.sayhi.table.AdEntity;
import com.ralvoria.sayhi.table.AdInfo;
import com.ralvoria.sayhi.table.dao.DaoMaster;
import com.ralvoria.sayhi.table.dao.DaoSession;
import com.ralvoria.sayhi.ui.event.DownloadMessage;
import com.ralvoria.sayhi.ui.event.NewMessageEvent;
import com.ralvoria.sayhi.ui.event.UpDataGiftMesssageEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.GoingChatRoomData;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service.AgoraMusicPlayerService;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service.PlayerServiceHolder;
import com.ralvoria.sayhi.ui.view.activity.chat.event.CloseChatRoomEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event.StringHolder;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.NimAbsChatFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager.ChatRoomHelper;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager.ChatRoomSession;
import com.ralvoria.sayhi.ui.view.activity.message.MessageFragment;
import com.ralvoria.sayhi.ui.view.activity.mine.FoundFragment;
import com.ralvoria.sayhi.ui.view.dialog.DialogHelper;
import com.ralvoria.sayhi.ui.view.fragment.IndexChatRoomFragment;
import com.ralvoria.sayhi.ui.view.fragment.PlayHomeFragment;
import com.ralvoria.sayhi.update.ApkInstaller;
import com.ralvoria.sayhi.update.UpdateAppReceiver;
import com.ralvoria.sayhi.update.UpdateDialog;
import com.ralvoria.sayhi.util.FragmentUtil;
import com.ralvoria.sayhi.util.UserInfoStore;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.UserInfo;
import com.ralvoria.socigalgame.joying.basic.util.ObjectFactory;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.ralvoria.sayhi.base.BaseActivity.ActivityStack;
import com.tencent.stat.StatService;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends RxActivity<ChatRoomPresenter> implements ChatRoomContract.MainView {

    private MsgHandler handler;

    @BindView(R.id.activity_container) FrameLayout mContainer;
    @BindView(R.id.bottom_navi_message) RelativeLayout mNaviMessageRoot;
    @BindView(R.id.bottom_navi_chatroom) ViewGroup mNaviChatroomRoot;
    @BindView(R.id.bottom_navi_mine) ViewGroup mNaviMineRoot;
    @BindView(R.id.bottom_navi_message_unread) TextView mMessageUnread;
    @BindView(R.id.bottom_navi_chatroom_normal) View mNaviPlayNormalContainer;
    @BindView(R.id.bottom_navi_find) LinearLayout bottom_navi_find;
    @BindView(R.id.bottom_navi_find_img) ImageView bottom_navi_find_img;
    @BindView(R.id.bottom_navi_find_text) TextView bottom_navi_find_text;
    @BindView(R.id.bottom_navi_chatroom_animation_actual) View mNaviPlayAnimActual;
    @BindView(R.id.bottom_navi_chatroom_animation) View mNaviPlayAnimContainer;
    @BindView(R.id.bottom_navi_chatroom_img) ImageView mNaviChatroomImg;
    @BindView(R.id.bottom_navi_message_img) ImageView mNaviMessageImg;
    @BindView(R.id.bottom_navi_mine_img) ImageView mNaviMineImg;
    @BindView(R.id.bottom_navi_chatroom_text) TextView mNaviChatroomText;
    @BindView(R.id.bottom_navi_message_text) TextView mNaviMessageText;
    @BindView(R.id.bottom_navi_mine_text) TextView mNaviMineText;
    /**
     * 底部Tab
     */
    private MessageFragment messageFragment;
    private IndexChatRoomFragment chatRoomFragment;
    private SayHiMineFragment mineFragment;
    private FoundFragment foundFragment;

    private boolean hasPendingUnread;

    private DialogHelper chatConfirmDialog;
    private boolean resumed;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        getActivityComponent().inject(this);
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);

    }

    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadUnreadCount();
        presenter.loadGoingChatRoom();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    private void loadBasicInfo() {

        ApiClient.getApiService()
                .getBasicInfo()
                .enqueue(new ApiCallback<ApiResponse<BasicInfoBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<BasicInfoBean> data) {

                        ImageLoader.BASE_URL = data.getT().getQiniu_domain();

                        BasicInfoBean basicInfoBean = data.getT();
                        UserInfo user = ObjectFactory.get(UserInfo.class);
                        user.uid = basicInfoBean.getUid();
                        user.mobile = basicInfoBean.getMobile();
                        user.nickname = basicInfoBean.getNickname();
                        user.head = basicInfoBean.getHead();
                        user.vip = basicInfoBean.getVip();
                        user.authToken = basicInfoBean.getAuth_token();
                        user.imToken = basicInfoBean.getIm_token();
                        user.neteaseToken = basicInfoBean.getNetease_token();
                        user.chatroomInMsg = basicInfoBean.getChatroom_in_msg();
                        UserInfoStore.save(user);

                        //update netease userinfo
                        Map<UserInfoFieldEnum, Object> fields = new HashMap<>();
                        fields.put(UserInfoFieldEnum.Name, basicInfoBean.getNickname());
                        NIMClient.getService(UserService.class).updateUserInfo(fields);

                        //update tencent statistics

                        StatService.setUserId(mContext, user.uid + "");

                        //chatroom session login
                        if (!ChatRoomSession.isLoggedIn()) {
                            ChatRoomSession.login2(new LoginInfo("sayhi_" + AppConfig.uid, AppConfig.neteaseToken),
                                    new RequestCallback() {
                                        @Override
                                        public void onSuccess(Object o) {

                                            Log.e("TAG", "网易登录成功");
                                        }

                                        @Override
                                        public void onFailed(int i) {

                                            Log.e(TAG, "网易登录失败,code:" + i);
                                        }

                                        @Override
                                        public void onException(Throwable throwable) {

                                            Log.e(TAG, "网易登录失败,exception:" + throwable);
                                        }
                                    }
                            );
                        }

                        observeOtherClients();

                    }

                    @Override
                    public void onError(String code) {

                    }
                });
    }

    private void observeOtherClients() {

        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(new Observer<List<OnlineClient>>() {
            @Override
            public void onEvent(List<OnlineClient> onlineClients) {

                if (onlineClients != null) {
                    for (OnlineClient onlineClient : onlineClients) {
                        Log.e("TAG", onlineClient.getClientType() + " time" + onlineClient.getLoginTime());
                    }
                }
            }
        }, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        observeLoginStatus(false);
        LoadingDialog.dismiss();
        EventBus.getDefault().unregister(this);
        NIMSDK.getMsgServiceObserve().observeBroadcastMessage(broadcastObserver, false);
        NIMSDK.getMsgServiceObserve().observeReceiveMessage(imMessageObserver, false);
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(chatRoomMessageObserver, false);
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(updateReceiver);
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        if (chatConfirmDialog != null && chatConfirmDialog.isShowing()) {
            chatConfirmDialog.dismiss();
        }
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    UpdateAppReceiver updateReceiver;
    File apkFile;
    AlertDialog permissionDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {


        DensityUtil.setCustomDensity(this, getApplication(), 667, "height");

        super.onCreate(savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //注册更新应用广播接收器
        updateReceiver = new UpdateAppReceiver();
        IntentFilter filter = new IntentFilter("teprinciple.update");
        registerReceiver(updateReceiver, filter);

        loadQiniuToken();

        initDatabase();
        syncChatRoomList();
        syncGiftTable();
        loadUserInfo();

        FragmentUtil.setup(this, getSupportFragmentManager());

        bindMusicService();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                observeLoginStatus(true);
            }
        }, 1000);

    }

    private void loadUserInfo() {
        disposables.add(ApiClient.getUserApi()
                .updateLogin()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(new ResultObserver<ApiResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserInfoBean> data) {
                        UserInfoBean t = data.getT();
                        if (t != null) {
                            UserInfo user = ObjectFactory.get(UserInfo.class);
                            user.uid = t.getUid();
                            user.mobile = t.getMobile();
                            user.nickname = t.getNickname();
                            user.authToken = t.getAuth_token();
                            user.imToken = t.getIm_token();
                            UserInfoStore.save(user);
                        }
                    }

                    @Override
                    public void onErrors(String exception) {
                    }
                }));
    }

    private void bindMusicService() {
        if (PlayerServiceHolder.getInstance().getService() == null) {
            Intent intent = new Intent();
            intent.setClass(this, AgoraMusicPlayerService.class);
            bindService(intent, new MusicServiceConnection(), Context.BIND_AUTO_CREATE);
        }
    }

    private class MusicServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

            AgoraMusicPlayerService service = ((AgoraMusicPlayerService.PlayerBinder) iBinder).getService();
            PlayerServiceHolder.getInstance().setService(service);

            Log.e("TAG", "onServiceConnected：" + service);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

            Log.e("TAG", "onServiceDisconnected");
        }
    }

    private void observeLoginStatus(boolean observe) {
        Observer<StatusCode> observer = new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode statusCode) {
                Log.e("TAG", "收到消息" + statusCode);
                if (statusCode.wontAutoLogin()) {
                    EventBus.getDefault().post(new StringHolder("当前登录状态已过期，请重新登录"));
                }
            }
        };
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(observer, observe);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification customNotification) {
            }
        }, observe);
    }

    private void loadQiniuToken() {

        ApiClient.getApiService()
                .getQiniuToken()
                .enqueue(new ApiCallback<ApiResponse<QiuNiuBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<QiuNiuBean> data) {
                        QiuNiuBean t = data.getT();
                        if (t != null) {
                            UserInfo user = ObjectFactory.get(UserInfo.class);
                            user.qiniuToken = t.getToken();
                            UserInfoStore.save(user);
                        }
                    }

                    @Override
                    public void onError(String code) {

                    }
                });
    }


    @Override
    protected void initListeners() {

        loadBasicInfo();
        setJpushAlias();

        new com.tbruyelle.rxpermissions2.RxPermissions(this).requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(permission -> {
                    if (permission.granted) {
                        checkVersion();
                    }
                });
    }


    public void checkVersion() {
        ApiClient.getApiService().checkVersion()
                .enqueue(new ApiCallback<ApiResponse<VersionBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<VersionBean> data) {
                        VersionBean t = data.getT();
                        if (t != null) {
                            UpdateDialog.with(MainActivity.this)
                                    .setVersionCode(t.getVersionCode())
                                    .setSince(t.getSince())
                                    .setDownloadUrl(t.getDownloadUrl())
                                    .setShowProgress(true)
                                    .setForce(t.getIsForce() == 1)
                                    .setContent(t.getContent())
                                    .show(MainActivity.this);
                        }
                    }

                    @Override
                    public void onError(String code) {

                    }
                });
    }

    @Override
    protected void initData() {

        handler = new MsgHandler(this);
        LoadingDialog.show(mContext);
        handler.postDelayed(LoadingDialog::dismiss, 1500L);

        selectChatroomTab();
        Log.e("TAG", "msgService:" + NIMSDK.getMsgService());

        NIMSDK.getMsgService().registerIMMessageFilter((IMMessage msg) -> {
            MsgTypeEnum type = msg.getMsgType();
            if (type != MsgTypeEnum.text && type != MsgTypeEnum.audio
                    && type != MsgTypeEnum.video && type != MsgTypeEnum.image
                    && type != MsgTypeEnum.location) {
                return true;
            }
            return false;
        });

        NIMSDK.getMsgServiceObserve().observeBroadcastMessage(broadcastObserver, true);
        NIMSDK.getMsgServiceObserve().observeReceiveMessage(imMessageObserver, true);
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeReceiveMessage(chatRoomMessageObserver, true);
    }

    Observer<List<ChatRoomMessage>> chatRoomMessageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> mMessages) {
            for (ChatRoomMessage message : mMessages) {
                if (message == null) {
                    break;
                }

                if (message.getMsgType() == MsgTypeEnum.notification) {
                    if (message.getAttachment() instanceof NotificationAttachment) {
                        NotificationAttachment attachment = (NotificationAttachment) message.getAttachment();
                        if (attachment.getType() == NotificationType.ChatRoomMemberBlackAdd) {

                        }
                    }
                }

                if (message.getSessionType() == SessionTypeEnum.ChatRoom) {

                    int type = Util.getMessageExtraType(message);
                    if (type != 1031 && type != 1041) {
                        continue;
                    }
                    String chat_id = Util.getExtra(message, "chatroom_id", "");
                    int shot_uid = Util.getIntExtra(message, "shot_uid");

                    int chat_uid = Util.getExtra(message, "chatroom_uid", -1);
                    String easemobChatroomId = Util.getExtra(message, "easemob_chatroom_id", "");

                    if (type == 1031) { //主播离开

                        if (AppConfig.uid != chat_uid) {

                            Log.e("TAG", "mMessageObserver：" + 4);
                            ChatRoomSession.leaveChannel2();
                            ChatRoomManager1.leave("主播已离开房间,聊天室已关闭!");
                        }
                    } else {
                        if (AppConfig.uid == shot_uid) {

                            Log.e("TAG", "mMessageObserver：" + 5);
                            ChatRoomSession.leaveChannel2();
                            ChatRoomManager1.shotOffMember(shot_uid, "你已被主播踢出房间!");
                            ChatRoomHelper.kickUser(easemobChatroomId, shot_uid + "", new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {

                                }

                                @Override
                                public void onFailed(int i) {

                                }

                                @Override
                                public void onException(Throwable throwable) {

                                }
                            });
                        }
                    }

                }
            }
        }
    };

    private void selectChatroomTab() {

        onViewClicked(findViewById(R.id.bottom_navi_chatroom));
    }

    private Observer<BroadcastMessage> broadcastObserver = message -> {
        if ("admin".equalsIgnoreCase(message.getFromAccount())) {
            String content = message.getContent();
            if ("1".equalsIgnoreCase(content)) {

                syncChatRoomList();
            } else if ("2".equalsIgnoreCase(content)) {
                showUpdateGiftDialog(this, true);
            }


        }
    };



    private Observer<List<IMMessage>> imMessageObserver = messages -> {

        for (IMMessage message : messages) {
            if (message == null) {
                break;
            }

            if (message.getSessionType() == SessionTypeEnum.P2P) {
                int type = Util.getExtra(message, "type", 0);
                Log.e("TAG", "type:" + type);
                if ((type >= 301 && type <= 399) || (type >= 901 && type <= 999)) {
                    EventBus.getDefault().post(new NewMessageEvent(type));
                    continue;
                }

                EventBus.getDefault().post(new NewMessageEvent(350));
            }
        }


    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageUnread(NewMessageEvent event) {
        if (event != null) {
            handler.removeMessages(100);
            handler.sendMessageDelayed(handler.obtainMessage(100, event.getType(), event.getType()), 1000);
        }

    }

    @Subscribe
    public void closeChatRoomEvent(CloseChatRoomEvent closeChatRoomEvent) {

    }

    @OnClick({R.id.bottom_navi_chatroom, R.id.bottom_navi_message,
            R.id.bottom_navi_mine, R.id.bottom_navi_find})
    public void onViewClicked(View view) {
        mNaviChatroomImg.setSelected(view.getId() == R.id.bottom_navi_chatroom);
        mNaviMessageImg.setSelected(view.getId() == R.id.bottom_navi_message);
        mNaviChatroomText.setSelected(view.getId() == R.id.bottom_navi_chatroom);
        mNaviMessageText.setSelected(view.getId() == R.id.bottom_navi_message);
        mNaviMineText.setSelected(view.getId() == R.id.bottom_navi_mine);
        mNaviMineImg.setSelected(view.getId() == R.id.bottom_navi_mine);

        bottom_navi_find.setSelected(view.getId() == R.id.bottom_navi_find);
        bottom_navi_find_img.setSelected(view.getId() == R.id.bottom_navi_find);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof PlayHomeFragment || fragment instanceof MessageFragment
                    || fragment instanceof SayHiMineFragment
                    || fragment instanceof IndexChatRoomFragment || fragment instanceof FoundFragment) {
                ft.hide(fragment);
            }
        }
        switch (view.getId()) {
            case R.id.bottom_navi_chatroom:
                if (chatRoomFragment == null) {
                    chatRoomFragment = IndexChatRoomFragment.newInstance();
                    ft.add(R.id.activity_container, chatRoomFragment);
                } else {
                    ft.show(chatRoomFragment);
                }
                break;
            case R.id.bottom_navi_find:

                if (foundFragment == null) {
                    foundFragment = new FoundFragment();
                    ft.add(R.id.activity_container, foundFragment);
                } else {
                    ft.show(foundFragment);
                }
                break;
            case R.id.bottom_navi_message:
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    ft.add(R.id.activity_container, messageFragment);
                } else {
                    ft.show(messageFragment);
                }
                break;
            case R.id.bottom_navi_mine:
                if (mineFragment == null) {
                    mineFragment = new SayHiMineFragment();
                    ft.add(R.id.activity_container, mineFragment);
                } else {
                    ft.show(mineFragment);
                }
                break;
            default:
                break;
        }
        ft.commit();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upData(UpDataGiftMesssageEvent event) {

        showUpdateGiftDialog(MainActivity.this, event.getMessage());
    }

    public void showUpdateGiftDialog(Context mContext, boolean isForced) {
        if (!isFinishing()) {
            ApiService apiService = App.getAppComponent().getApiService();


            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_gift, null);
            MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                    .customView(dialogView, false)
                    .build();
            dialog.setCanceledOnTouchOutside(false);
            TextView mTip = (TextView) dialogView.findViewById(R.id.dialog_tip);
            TextView retry = (TextView) dialogView.findViewById(R.id.dialog_retry);
            retry.setOnClickListener(v -> {

                        showUpdateGiftDialog(mContext, isForced);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                    }
            );
            ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.dialog_progress);
            progressBar.setIndeterminate(true);
            apiService.download(new ProgressHandler((Activity) mContext, mTip, retry, progressBar, dialog), isForced);
        }

    }


    private void setJpushAlias() {
        String alias = "" + AppConfig.uid;
        if (!TextUtils.isEmpty(alias) && TextUtils.isDigitsOnly(alias)) {
            JPushInterface.setAlias(this, 0, alias);
        }
    }

    /**
     * 未读信息数目
     */
    @Override
    public void showUnreadCount(int count) {
        mMessageUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mMessageUnread.setText(count < 100 ? count + "" : "99+");
    }

    @Override
    public void showGoingChatRoom(GoingChatRoomData goingChatRoomData) {

        if (goingChatRoomData != null
                && goingChatRoomData.chatroom_id <= 0) {

        }

    }

    @OnHandleMessage
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                int type = msg.arg1;
                boolean isChatroomUnread = type >= 300 && type <= 399;
                if (isChatroomUnread && !resumed) {
                    hasPendingUnread = true;
                }
                presenter.loadUnreadCount();
                break;
            default:
                break;
        }
    }


    private long lastBackPressTime = System.currentTimeMillis();

    @Override
    public void onBackPressed() {

        long now = System.currentTimeMillis();
        if ((now - lastBackPressTime) > 1000) {
            ToastUtil.makeText(mContext, "再按一次退出应用").show();
            lastBackPressTime = now;
        } else {
            if ("".equals(ChatRoomSession.getRoomId())) {
                super.onBackPressed();
            } else {
                showConfirmDialog("" + (!"".equals(ChatRoomSession.getRoomId()) ? "是否退出当前进行中的聊天室?" : "是否退出应用?"),
                        "取消", "确定", v -> {

                            if (chatConfirmDialog != null && chatConfirmDialog.isShowing()) {
                                chatConfirmDialog.dismiss();
                            }
                            ActivityStack.getInstance().finishAll();

                        }, v -> {

                            if (chatConfirmDialog != null && chatConfirmDialog.isShowing()) {
                                chatConfirmDialog.dismiss();
                            }
                            final String roomId = ChatRoomSession.getRoomId();
                            if (!"".equals(roomId)) {
                                ApiClient.getApiService().quitRoom(Integer.parseInt(roomId)).enqueue(new ApiCallback<ApiResponse>() {
                                    @Override
                                    public void onSuccess(ApiResponse data) {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("shot_uid", AppConfig.uid + "");
                                        NimAbsChatFragment.sendEvent(mContext, 1033, map);

                                        ChatRoomSession.leaveChannel2();
                                        ActivityStack.getInstance().finishAll();

                                    }

                                    @Override
                                    public void onError(String code) {
                                        ActivityStack.getInstance().finishAll();
                                    }
                                });
                            } else {
                                ActivityStack.getInstance().finishAll();
                            }


                        });

            }

        }

    }

    private void showConfirmDialog(String title, String quxiaoStr, String querenStr, View.OnClickListener quxiaoOnClickListener,
                                   View.OnClickListener querenOnClickListener) {

        if (chatConfirmDialog == null) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            chatConfirmDialog = new DialogHelper.Builder(mContext)
                    .setLayoutRes(R.layout.layout_chat_confirm)
                    .setGravity(Gravity.CENTER)
                    .setWidth((int) (width * 0.7))
                    .build();

        }


        View contentView = chatConfirmDialog.getContentView();
        TextView titleTv = (TextView) contentView.findViewById(R.id.titleTv);
        TextView quxiaoTv = (TextView) contentView.findViewById(R.id.cancleBtn);
        TextView querenTv = (TextView) contentView.findViewById(R.id.confirmBtn);

        titleTv.setText(title);
        quxiaoTv.setText(quxiaoStr);
        querenTv.setText(querenStr);

        querenTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                chatConfirmDialog.dismiss();
                if (querenOnClickListener != null) {
                    querenOnClickListener.onClick(v);
                }
            }
        });

        quxiaoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                chatConfirmDialog.dismiss();
                if (quxiaoOnClickListener != null) {
                    quxiaoOnClickListener.onClick(v);
                }
            }
        });
        if (!isFinishing()) {
            chatConfirmDialog.show();
        }
    }

    @Subscribe
    public void onDownloadComplite(DownloadMessage message) {

        boolean isForce = message.isForce();
        apkFile = message.getFile();
        if (Build.VERSION.SDK_INT < 24) {
            ApkInstaller.install(mContext, apkFile);
        } else {
            if (Build.VERSION.SDK_INT < 26) {
                ApkInstaller.install(mContext, apkFile);
            } else {

                boolean installPermission = mContext.getPackageManager().canRequestPackageInstalls();
                if (installPermission) {//有允许在本来来源安装的权限，开始安装
                    ApkInstaller.install(mContext, apkFile);
                } else {
                    //弹出对话框提示用户
                    permissionDialog = new AlertDialog.Builder(mContext)
                            .setTitle("安装权限申请")
                            .setMessage("安装应用需要相关权限,为确保安装成功,请授予权限")
                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //去设置
                                    Intent packageIntent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                                    startActivityForResult(packageIntent, 10086);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (isForce) {
                                        System.exit(0);
                                    }
                                }
                            })
                            .create();
                    if (!isFinishing()) {
                        permissionDialog.show();
                    }

                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0) {
            switch (requestCode) {
                case 10086:
                    if (apkFile != null) {
                        ApkInstaller.install(mContext, apkFile);
                    }
                    break;
                default:
                    break;
            }
        }

    }


    DaoSession daoSession;


    public void syncChatRoomList() {

        ApiClient.getApiService().getAdverts(1)
                .enqueue(new ApiCallback<ApiResponse<List<AdInfo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<AdInfo>> data) {

                        daoSession.getStartUpADDao().deleteAll();
                        daoSession.getStartUpADDao().insertInTx(data.getT());

                    }

                    @Override
                    public void onError(String code) {

                    }
                });
    }

    public void syncGiftTable() {

        ApiClient.getApiService().getAdvertList(2)
                .enqueue(new ApiCallback<ApiResponse<List<AdEntity>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<AdEntity>> data) {

                        daoSession.getStartUpADForBDao().deleteAll();
                        daoSession.getStartUpADForBDao().insertInTx(data.getT());
                    }

                    @Override
                    public void onError(String code) {

                    }
                });
    }


    private void initDatabase() {


        DaoMaster.OpenHelper helper = new DaoMaster.UpgradeOpenHelper(mContext.getApplicationContext(), "app_db_release",
                null);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        daoSession = daoMaster.newSession();
    }

}
