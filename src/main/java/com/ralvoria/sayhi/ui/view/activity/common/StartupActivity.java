/*
 * Routes the app's launch. It picks a theme and fullscreen mode by whether the app is already
 * running, then sends the user to login, the main screen, a chat room, a one-to-one chat or a
 * start-up ad. routeByLink registers MagicWindow link handlers, then either routes a URI carried
 * by the intent or calls checkYYB, whose two outcomes both end in handleIntent reading NIM
 * notification extras. The link handlers and handleIntent decide through checkLoginState, which
 * chooses a StartupCallback branch or an ad type. showPage and showDetail implement
 * ActionContract.ActionView and take a type code and Bundle, as showStartUpAd does.
 */
package com.ralvoria.sayhi.ui.view.activity.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.MagicWindowSDK;
import cn.magicwindow.mlink.MLinkIntentBuilder;
import cn.magicwindow.mlink.YYBCallback;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.module.ActionModule;
import com.ralvoria.sayhi.dagger.mvp.presenter.StartUpAdPresenter;
import com.ralvoria.sayhi.dagger.mvp.contract.ActionContract;
import com.ralvoria.sayhi.dagger.mvp.base.MvpActivity;
import com.ralvoria.sayhi.sayhi.ui.login.ChooseDataActivity;
import com.ralvoria.sayhi.sayhi.ui.login.LoginActivity;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.NimChatOrderActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;
import com.ralvoria.sayhi.util.AppUtils;
import com.ralvoria.socigalgame.joying.basic.AppConfig;

import java.io.Serializable;
import java.util.ArrayList;

public class StartupActivity extends MvpActivity<StartUpAdPresenter> implements ActionContract.ActionView {
    /**
     * The requested resid is ignored. A running app gets the translucent start-up style so the
     * relaunch doesn't flash a full splash.
     */
    @Override
    public void setTheme(int resid) {
        super.setTheme(AppUtils.isAppRunning(this) ? R.style.Startup_Translucent : R.style.Startup);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.createStartupActivitySubcomponent(new ActionModule(this)).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * data must be non-null because the type is written into it. ADActivity reads both the type
     * and the original extras from this one Bundle, and the activity finishes with a fade so it
     * leaves no back-stack entry.
     */
    @Override
    public void showPage(int type, Bundle data) {
        data.putInt("type", type);
        ADActivity.start(mContext, data);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * Maps a type code to a destination, then always finishes. Types 0 and 1 both open login, 2
     * opens the main or data screen, 3 opens a chat room and 4 opens a chat. Any other code starts
     * nothing and only closes this activity.
     */
    @Override
    public void showDetail(int type, Bundle data) {
        switch (type) {
            case 0:
                LoginActivity.gotoLogin(mContext);
                break;
            case 1:
                LoginActivity.gotoLogin(mContext);
                break;
            case 2:
                // A token with loginState 0 sends the user to ChooseDataActivity, and the flags
                // clear the task so back doesn't return here. Every other case opens the main
                // screen.
                if (AppConfig.loginState == 0 && !TextUtils.isEmpty(AppConfig.token)) {
                    Intent intent = new Intent(getApplicationContext(), ChooseDataActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    MainActivity.start(mContext);
                }
                break;
            case 3:
                int chatroom = data.getInt("chatroom_id");
                // startActivities stacks MainActivity under the target, so backing out of the room
                // lands on the main screen. A Bundle without chatroom_id yields 0 from getInt.
                startActivities(new Intent[]{new Intent(mContext, MainActivity.class),
                        new Intent(mContext, GoingChatRoomActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("chatroom_id", chatroom)}, null);
                break;
            case 4:
                int account = data.getInt("account");
                startActivities(new Intent[]{new Intent(mContext, MainActivity.class),
                        new Intent(mContext, NimChatOrderActivity.class).putExtra("account", account)}, null);
                break;
        }
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppUtils.isAppRunning(this)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        routeByLink();
    }

    /**
     * The MagicWindow handlers are registered before any routing, so they are in place when router
     * or checkYYB below runs. A URI in the intent is handled at once and the activity finishes.
     * With no URI, the decision waits for the checkYYB callback.
     */
    private void routeByLink() {
        if (MagicWindowSDK.initialized) {
            Log.e("TAG", "MagicWindowSDK");
            mwClickSDK();
            mlinkSDK();
        }

        if (getIntent().getData() != null) {
            Log.e("TAG", "通过Schema跳转:" + getIntent().getData());
            // Matches this exact scheme string, case-insensitive. An empty token opens the login
            // screen from the login package, and any other token opens the main screen.
            if ("mtaautotrack.YOUR_MTA_APP_KEY://autotrack".equalsIgnoreCase(getIntent().getData().toString())) {
                Log.e("TAG", "去登录");
                if ("".equalsIgnoreCase(AppConfig.token)) {
                    com.ralvoria.sayhi.ui.view.activity.login.LoginActivity.start(mContext);
                } else {
                    MainActivity.start(mContext);
                }
            } else {
                // After handing the URI to the MagicWindow router, this still starts login or main
                // by token, so two screens may be launched for one link.
                MLinkAPIFactory.createAPI(this).router(this, getIntent().getData());
                if ("".equalsIgnoreCase(AppConfig.token)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    MainActivity.start(mContext);
                }
            }
            finish();

        } else {
            Log.e("TAG", "通过(微信)应用宝或者其他方式跳转");
            // onSuccess and onFailed behave the same way: either result falls through to
            // handleIntent.
            MLinkAPIFactory.createAPI(this).checkYYB(mContext, new YYBCallback() {
                @Override
                public void onSuccess() {
                    // if success, then handle the intent here
                    Log.e("TAG", "应用宝链接跳转成功");
                    handleIntent();
                }

                @Override
                public void onFailed(Context context) {
                    // if failed, then handle the intent here
                    Log.e("TAG", "通过(微信)应用宝或者其他方式跳转:onFailed");
                    handleIntent();
                }
            });
        }
    }

    private void mwClickSDK() {
        if (MagicWindowSDK.initialized) {
            MLinkAPIFactory.createAPI(this).registerWithAnnotation(this);
        }
    }

    /**
     * Registers three link handlers: a default one, one keyed "chatroom" and one keyed
     * "sayhi_invite". Each handler defers to checkLoginState and chooses its target inside the
     * callback branches.
     */
    private void mlinkSDK() {
        if (MagicWindowSDK.initialized) {
            // When the token is set and the app is running, the link parameters are turned into a
            // MainActivity intent. Otherwise the start-up ad is shown with type 2.
            MLinkAPIFactory.createAPI(mContext).registerDefault((params, uri, context) -> {
                Log.e("TAG", "跳转到默认界面");
                checkLoginState(new StartupCallback() {
                    @Override
                    public void onSignedIn() {
                        MLinkIntentBuilder.buildIntent(params, context, MainActivity.class);
                    }

                    @Override
                    public void onSignedOut() {
                        presenter.showStartUpAd(StartupActivity.this, 2, new Bundle());
                    }
                });
            });

            MLinkAPIFactory.createAPI(mContext).register("chatroom", (params, uri, context) -> {
                Log.e("TAG", "跳转到指定界面");
                checkLoginState(new StartupCallback() {
                    @Override
                    public void onSignedIn() {
                        // A missing, empty, non-digit or out-of-range id falls back to MainActivity
                        // before parseInt runs. For example, "42" becomes the extra 42.
                        if (params == null || params.get("chatroom_id") == null || !TextUtils.isDigitsOnly("" + params.get("chatroom_id")) || parseAccount(params.get("chatroom_id")) == null) {
                            MainActivity.start(mContext);
                        } else {
                            startActivities(new Intent[]{new Intent(mContext, MainActivity.class),
                                    new Intent(mContext, GoingChatRoomActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            .putExtra("chatroom_id", Integer.parseInt(params.get("chatroom_id")))}, null);
                        }
                    }

                    @Override
                    public void onSignedOut() {
                        // This repeats the signed-in validation. A valid id goes to the ad flow as
                        // type 3 with chatroom_id in the Bundle instead of opening the room
                        // directly.
                        if (params == null || params.get("chatroom_id") == null || !TextUtils.isDigitsOnly("" + params.get("chatroom_id")) || parseAccount(params.get("chatroom_id")) == null) {
                            MainActivity.start(mContext);
                        } else {
                            Bundle data = new Bundle();
                            data.putInt("chatroom_id", Integer.parseInt(params.get("chatroom_id")));
                            presenter.showStartUpAd(StartupActivity.this, 3, data);
                        }
                    }
                });
            });
            // Validates fromcode the same way as chatroom_id, for example "7" becomes 7. The
            // parsed value goes into the same GoingChatRoomActivity intent, or into a type 3
            // Bundle when the app isn't running.
            MLinkAPIFactory.createAPI(mContext).register("sayhi_invite", (params, uri, context) -> {
                Log.e("TAG", "跳转到指定界面");
                checkLoginState(new StartupCallback() {
                    @Override
                    public void onSignedIn() {
                        if (params == null || params.get("fromcode") == null || !TextUtils.isDigitsOnly("" + params.get("fromcode")) || parseAccount(params.get("fromcode")) == null) {
                            MainActivity.start(mContext);
                        } else {
                            startActivities(new Intent[]{new Intent(mContext, MainActivity.class),
                                    new Intent(mContext, GoingChatRoomActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            .putExtra("fromcode", Integer.parseInt(params.get("fromcode")))}, null);
                        }
                    }

                    @Override
                    public void onSignedOut() {
                        if (params == null || params.get("fromcode") == null || !TextUtils.isDigitsOnly("" + params.get("fromcode")) || parseAccount(params.get("fromcode")) == null) {
                            MainActivity.start(mContext);
                        } else {
                            Bundle data = new Bundle();
                            data.putInt("fromcode", Integer.parseInt(params.get("fromcode")));
                            presenter.showStartUpAd(StartupActivity.this, 3, data);
                        }
                    }
                });
            });
        }
    }

    /**
     * setIntent makes later getIntent calls, such as the one in handleIntent, see the newest
     * intent instead of the one that first launched this activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * A token other than the exact empty string picks a callback branch: onSignedIn if the app is
     * running, onSignedOut if not. A null token also takes this branch, because "".equals(null) is
     * false. An empty token skips the callback and goes straight to the ad flow with type 1 on
     * first launch or type 0 after that.
     */
    public void checkLoginState(StartupCallback callback) {
        if (!"".equals(AppConfig.token)) {
            if (AppUtils.isAppRunning(mContext)) {
                callback.onSignedIn();
            } else {
                callback.onSignedOut();
            }
        }
        else {
            SharedPreferences ShaPreferences = mContext.getSharedPreferences("record", Context.MODE_PRIVATE);
            // 首次启动时清除 isFirst 标志
            boolean isFirst = ShaPreferences.getBoolean("isFirst", true);
            if (isFirst) {
                // The flag is written before the ad is requested, so only the first launch ever
                // produces type 1. commit writes synchronously, so the flag is stored before
                // showStartUpAd runs.
                SharedPreferences.Editor edit = ShaPreferences.edit();
                edit.putBoolean("isFirst", false);
                edit.commit();
                presenter.showStartUpAd(this, 1, new Bundle());
            } else {
                presenter.showStartUpAd(this, 0, new Bundle());
            }
        }
    }

    /**
     * Reads a NIM notification from the intent. An intent that is null, has no notification extra,
     * has a malformed message list or comes from the "admin" session takes the default route:
     * onSignedIn opens the main screen and onSignedOut shows the ad with type 2.
     */
    private void handleIntent() {
        Log.e("TAG", AppUtils.isAppRunning(this) ? "当前app正在运行" : "当前app没有运行");

        Intent intent = this.getIntent();
        if (intent == null) {
            Log.e("TAG", "没有intent");
            checkLoginState(new StartupCallback() {
                @Override
                public void onSignedIn() {
                    MainActivity.start(mContext);
                }

                @Override
                public void onSignedOut() {
                    presenter.showStartUpAd(StartupActivity.this, 2, new Bundle());
                }
            });
        } else {
            Log.e("TAG", "有intent:" + intent.getExtras());

            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                Serializable extra = intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                ArrayList<?> messages = extra instanceof ArrayList ? (ArrayList<?>) extra : null;
                // The extra must be an ArrayList holding exactly one IMMessage. A list of two
                // messages, or a single non-message, takes the default route.
                if (messages == null || messages.size() != 1 || !(messages.get(0) instanceof IMMessage)) {
                    Log.e("TAG", "messages为空");
                    checkLoginState(new StartupCallback() {
                        @Override
                        public void onSignedIn() {
                            MainActivity.start(mContext);
                        }

                        @Override
                        public void onSignedOut() {
                            presenter.showStartUpAd(StartupActivity.this, 2, new Bundle());
                        }
                    });
                } else {
                    IMMessage message = (IMMessage) messages.get(0);
                    Log.e("TAG", "messages不为空:" + message.getSessionId());
                    if ("admin".equals(message.getSessionId())) {
                        checkLoginState(new StartupCallback() {
                            @Override
                            public void onSignedIn() {
                                MainActivity.start(mContext);
                            }

                            @Override
                            public void onSignedOut() {
                                presenter.showStartUpAd(StartupActivity.this, 2, new Bundle());
                            }
                        });
                    } else {
                        // Only P2P sessions open a chat. Other session types take the default route.
                        switch (message.getSessionType()) {
                            case P2P:
                                checkLoginState(new StartupCallback() {
                                    @Override
                                    public void onSignedIn() {
                                        // 点对点单聊
                                        Integer account = parseAccount(message.getSessionId());
                                        // A session id that doesn't parse, such as "abc", opens
                                        // only the main screen. An id of "sayhi_42" opens the chat
                                        // for account 42 on top of MainActivity.
                                        if (account == null) {
                                            MainActivity.start(mContext);
                                            return;
                                        }
                                        startActivities(new Intent[]{new Intent(mContext, MainActivity.class),
                                                new Intent(mContext, NimChatOrderActivity.class).putExtra("account", account.intValue())}, null);
                                    }

                                    @Override
                                    public void onSignedOut() {
                                        // When the app isn't running, the account goes to the ad
                                        // flow as type 4, which showDetail uses to open the chat
                                        // with the same "account" extra.
                                        Integer account = parseAccount(message.getSessionId());
                                        if (account == null) {
                                            presenter.showStartUpAd(StartupActivity.this, 2, new Bundle());
                                            return;
                                        }
                                        Bundle data = new Bundle();
                                        data.putInt("account", account.intValue());
                                        presenter.showStartUpAd(StartupActivity.this, 4, data);
                                    }
                                });
                                break;
                            default:
                                checkLoginState(new StartupCallback() {
                                    @Override
                                    public void onSignedIn() {
                                        MainActivity.start(mContext);
                                        finish();
                                    }

                                    @Override
                                    public void onSignedOut() {
                                        presenter.showStartUpAd(StartupActivity.this, 2, new Bundle());
                                    }
                                });
                                break;
                        }
                    }
                }
            } else {
                Log.e("TAG", "其他通知:" + intent.hasExtra("from_notification"));
                checkLoginState(new StartupCallback() {
                    @Override
                    public void onSignedIn() {
                        MainActivity.start(mContext);
                    }

                    @Override
                    public void onSignedOut() {
                        presenter.showStartUpAd(StartupActivity.this, 2, new Bundle());
                    }
                });
            }
        }
    }

    /**
     * Returns the numeric account in a session id, or null when there is none. When the id
     * contains "sayhi_", its first six characters are dropped, so "sayhi_1024" gives 1024.
     * Integer.valueOf accepts a sign, so "-5" gives -5. Values such as "abc" or "99999999999" fail
     * to parse and give null.
     */
    private static Integer parseAccount(String sessionId) {
        if (sessionId == null) {
            return null;
        }
        if (sessionId.contains("sayhi_")) {
            sessionId = sessionId.substring(6);//去掉前缀
        }
        try {
            return Integer.valueOf(sessionId);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The two outcomes checkLoginState reports when a token is present. Despite the names, the
     * choice between them depends on whether the app is running, not on any sign-in check.
     */
    public interface StartupCallback {
        void onSignedIn();

        void onSignedOut();
    }
}
