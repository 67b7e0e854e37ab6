/*
 * Runs the app's one-time setup when the process starts. MultiDex is installed first. onCreate
 * then stores the static instance and initializes crash reporting, xUtils, the object factory, the
 * API client and saved config, in that order. It then starts an asynchronous upload-token request,
 * the link and analytics SDKs, NIM messaging with vendor push, an update notification channel and
 * an Agora RTC engine on a worker thread. Other classes reach shared state through getInstance,
 * getRtcEngine and two lazily built DI components. getRtcEngine returns null until the worker
 * thread has created the engine.
 */
package com.ralvoria.sayhi.base;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.magicwindow.MWConfiguration;
import cn.magicwindow.MagicWindowSDK;
import cn.magicwindow.Session;

import com.mob.MobApplication;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.bean.QiuNiuBean;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.component.DaggerAppComponent;
import com.ralvoria.sayhi.dagger.module.AppModule;
import com.ralvoria.sayhi.di.component.AppComponentFactory;
import com.ralvoria.sayhi.di.module.ContextModule;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.event.Position;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service.AgoraMusicPlayerService;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service.PlayerServiceHolder;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event.VolumeInfoHolder;
import com.ralvoria.sayhi.ui.view.activity.common.StartupActivity;
import com.ralvoria.sayhi.util.UserInfoStore;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.UserInfo;
import com.ralvoria.socigalgame.joying.basic.util.ObjectFactory;
import com.tencent.stat.StatService;
import com.tencent.bugly.crashreport.CrashReport;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

public class App extends MobApplication {
    /**
     * Assigned at the top of onCreate, before super.onCreate, so getInstance is already non-null
     * for the rest of the startup sequence.
     */
    private static App instance;
    /**
     * Built on first use by getAppComponent from the static instance, so it must not be requested
     * before onCreate has assigned instance.
     */
    private static com.ralvoria.sayhi.di.component.AppComponent appComponent;

    /**
     * Separate component type from the dagger package; built lazily once per App by
     * getDaggerComponent.
     */
    private AppComponent daggerComponent;

    /**
     * Written by the worker thread in initRtcEngine; stays null until creation finishes, and stays
     * null if RtcEngine.create throws.
     */
    RtcEngine rtcEngine;

    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before onCreate touches SDK classes, so that classes in
        // secondary dex files can load.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        Log.e("TAG", "MobApplication onCreate");
        instance = this;
        super.onCreate();
        // 初始化bugly
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        x.Ext.init(this);
        ObjectFactory.init(this);
        // Has to come before requestQiuNiuToken, which calls ApiClient.getInstance().
        ApiClient.init(this);
        // Has to come before initMixPush, which builds the NIM login from AppConfig.account and
        // AppConfig.token.
        AppConfig.load();

        //请求七牛token
        requestQiuNiuToken();
        //初始化魔窗

        initMagicWindow();
        //初始化mta
        initMta();

        initMixPush();

        // NotificationChannel exists only from API 26, so older devices skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createUpdateNotificationChannel();
        }

        //初始化rtc引擎
        initRtcEngine();
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    /**
     * Creates the engine off the main thread so onCreate does not wait for it. Once the engine
     * exists, it is switched to the live broadcasting profile. Speaker volume reports are enabled
     * at a 1000 ms interval with smoothing 3, and they arrive in onAudioVolumeIndication.
     */
    private void initRtcEngine() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    rtcEngine = RtcEngine.create(getApplicationContext(), "YOUR_AGORA_APP_ID", new IRtcEngineEventHandler() {

                        @Override
                        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                            super.onJoinChannelSuccess(channel, uid, elapsed);
                            Log.e("TAG", "onJoinChannelSuccess:" + channel + "," + uid + "," + elapsed);
                        }

                        @Override
                        public void onLeaveChannel(RtcStats stats) {
                            super.onLeaveChannel(stats);
                        }

                        @Override
                        public void onUserJoined(int uid, int elapsed) {
                            super.onUserJoined(uid, elapsed);
                        }

                        @Override
                        public void onUserOffline(int uid, int reason) {
                            super.onUserOffline(uid, reason);
                        }

                        @Override
                        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                            super.onAudioVolumeIndication(speakers, totalVolume);
                            // Forwards each periodic volume report to EventBus subscribers as a
                            // VolumeInfoHolder. The post happens on whatever thread the engine
                            // uses for callbacks.
                            EventBus.getDefault().post(new VolumeInfoHolder(speakers));
                        }

                        @Override
                        public void onAudioMixingFinished() {
                            super.onAudioMixingFinished();
                            // The music player service may not be running; the null check drops
                            // the event in that case.
                            AgoraMusicPlayerService service = PlayerServiceHolder.getInstance().getService();
                            if (service != null) {
                                service.postEvent(new Position(1));
                            }
                        }

                        @Override
                        public void onError(int err) {
                            super.onError(err);

                            // Only error code 701 is forwarded to the music player, as
                            // Position(0). Other errors get only the default handling.
                            if (err == 701) {
                                AgoraMusicPlayerService service = PlayerServiceHolder.getInstance().getService();
                                if (service != null) {
                                    service.postEvent(new Position(0));
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    // A creation failure is only printed, so rtcEngine stays null and the setup
                    // block below is skipped.
                    e.printStackTrace();
                }

                if (rtcEngine != null) {
                    rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
                    rtcEngine.enableAudioVolumeIndication(1000, 3);
                }
            }
        }).start();

    }

    private void initMagicWindow() {
        MWConfiguration configuration = new MWConfiguration(this);
        configuration.setLogEnable(false);
        MagicWindowSDK.initSDK(configuration);
        Session.setAutoSession(this);
    }

    /**
     * Analytics failures are caught and logged so they cannot abort the rest of onCreate.
     */
    private void initMta() {
        try {
            StatService.init(this);
            Log.d("MTA", "MTA初始化成功");
        } catch (Exception e) {
            Log.d("MTA", "MTA初始化失败" + e);
        }
    }

    /**
     * Builds the vendor push settings and the status bar notification look, and registers the push
     * message handler. It then initializes NIMClient with a login built from the saved account and
     * token.
     */
    private void initMixPush() {
        // 配置推送
        MixPushConfig config = new MixPushConfig();
        // 小米推送
        config.xmAppId = "YOUR_XIAOMI_APP_ID";
        config.xmAppKey = "YOUR_XIAOMI_APP_KEY";
        config.xmCertificateName = "xiaomi";
        // 华为推送
        config.hwCertificateName = "huawei";
        // 魅族推送
        config.mzAppId = "YOUR_MEIZU_APP_ID";
        config.mzAppKey = "YOUR_MEIZU_APP_KEY";
        config.mzCertificateName = "meizu";

        StatusBarNotificationConfig statusBarConfig = new StatusBarNotificationConfig();
        statusBarConfig.notificationEntrance = StartupActivity.class; // 点击通知需要跳转到的界面
        statusBarConfig.notificationSmallIconId = R.mipmap.ic_launcher;
        statusBarConfig.notificationColor = getResources().getColor(android.R.color.background_dark);
        statusBarConfig.notificationSound = "android.resource://com.netease.nim.demo/raw/msg"; // 通知音效的uri
        statusBarConfig.notificationFolded = true;
        statusBarConfig.ledARGB = 0xff00ff00; // 呼吸灯的颜色
        statusBarConfig.ledOnMs = 1000;// 呼吸灯亮时的持续时间（ms）
        statusBarConfig.ledOffMs = 1500;// 呼吸灯熄灭时的持续时间（ms）
        statusBarConfig.showBadge = true; // 通知显示未读数

        SDKOptions options = new SDKOptions();

        options.mixPushConfig = config;

        options.statusBarNotificationConfig = statusBarConfig;
        // 动态配置推送处理器
        NIMPushClient.registerMixPushMessageHandler(new PushMessageHandler());

        // The NIM account is the app account with a "sayhi_" prefix; for example, account 123
        // becomes "sayhi_123".
        LoginInfo info = new LoginInfo("sayhi_" + AppConfig.account, AppConfig.token);

        NIMClient.init(this, info, options);

        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(this)) {
            UIKitOptions uiKitOptions = new UIKitOptions();
            uiKitOptions.aitEnable = false;
            NimUIKit.init(this, uiKitOptions);

            NimUIKit.setCustomPushContentProvider(new ChatPushContentProvider());
            Log.e("TAG", "service:" + NIMClient.getService(MixPushService.class));
            NIMClient.getService(MixPushService.class).enable(true);
        }

    }

    /**
     * Registers the low-importance "update_notification" channel, with no badge, lights or
     * vibration. Update progress notifications must be posted with this channel id.
     */
    @RequiresApi
    private void createUpdateNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel("update_notification", "更新通知", NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(false);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setDescription("更新通知显示了下载进度");
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Fires the token request asynchronously without blocking startup. On success it writes the
     * token into the shared UserInfo from ObjectFactory and persists it. Errors are ignored, so
     * any previously saved token stays in place.
     */
    private void requestQiuNiuToken() {

        ApiClient.getInstance().getApi().getQiniuToken().enqueue(new ApiCallback<ApiResponse<QiuNiuBean>>() {
            @Override
            public void onSuccess(ApiResponse<QiuNiuBean> t) {
                //这里保存七牛token
                UserInfo userInfo = ObjectFactory.get(UserInfo.class);
                userInfo.qiniuToken = t.getT().getToken();
                UserInfoStore.save(userInfo);

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Lazily builds the component once, from a ContextModule holding the App instance.
     */
    public static com.ralvoria.sayhi.di.component.AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = AppComponentFactory.builder().module(new ContextModule(instance)).build();
        }
        return appComponent;
    }

    /**
     * Lazily builds the dagger component once per App, from an AppModule holding the application
     * context.
     */
    public AppComponent getDaggerComponent() {
        if (daggerComponent == null) {
            daggerComponent = DaggerAppComponent.newBuilder().appModule(new AppModule(this.getApplicationContext())).build();
        }
        return daggerComponent;
    }
}
