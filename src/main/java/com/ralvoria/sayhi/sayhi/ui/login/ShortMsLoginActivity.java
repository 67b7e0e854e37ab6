/*
 * Shows the phone number passed in the "num" extra, asks the server to text a login code to it,
 * and logs in once a 4-digit code is entered. The code is either typed into the code view or taken
 * from an incoming SMS by a broadcast receiver and handed to the main thread through mHandler.
 * Reaching 4 digits clicks the confirm view, whose handler sends the login request. On success it
 * stores the returned user in the shared UserInfo and opens either the account setup screen or the
 * main screen. The resend link is locked during a 60-second countdown and limited to one send per
 * 3 seconds, and onDestroy releases the receiver, the timer and any pending request.
 */
package com.ralvoria.sayhi.sayhi.ui.login;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.LoadingDialog;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.bean.UserInfoBean;
import com.ralvoria.sayhi.sayhi.broadcast.SMSBroadcastReceiver;
import com.ralvoria.sayhi.sayhi.ui.mine.ModifyAccountActivity;
import com.ralvoria.sayhi.sayhi.widget.VerificationCodeView;
import com.ralvoria.sayhi.sayhi.widget.dialog.TiDialog;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;
import com.ralvoria.sayhi.util.UserInfoStore;
import com.ralvoria.socigalgame.joying.basic.UserInfo;
import com.ralvoria.socigalgame.joying.basic.util.ObjectFactory;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录短信验证码界面
 */
public class ShortMsLoginActivity extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_send)
    TextView titleSend;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.phone)
    LinearLayout phone;
    @BindView(R.id.checknum)
    TextView checknum;
    @BindView(R.id.verificationcodeview)
    VerificationCodeView verificationcodeview;
    @BindView(R.id.check_login)
    TextView checkLogin;
    @BindView(R.id.confrim)
    LinearLayout confrim;
    /**
     * Phone number read from the launching intent; it is used both to request the code and to log
     * in.
     */
    private String num;
    /**
     * Latest code, set by the code view's completion listener or by the SMS listener; login checks
     * it for emptiness and for length 4.
     */
    private String code;
    /**
     * Starts at 0, so the first resend click always passes the 3-second check in onViewClicked.
     */
    private long currentTime;//获取短信验证码按钮的时间
    private SMSBroadcastReceiver mSMSBroadcastReceiver;
    private CountDownTimer mCountDownTimer;
    /**
     * Holds the login subscription so onDestroy can cancel it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public static final int SMG_RECEIVED_CODE = 1;
    /**
     * Created while the activity is built on the main thread, so its messages run there and the
     * SMS listener can hand the code to the view through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SMG_RECEIVED_CODE:
                    // 自动填写验证码
                    String verifyCode = (String) msg.obj;
                    verificationcodeview.setNum(verifyCode);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_ms_login);
        ButterKnife.bind(this);
        checkLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        checkLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        num = getIntent().getStringExtra("num");
        tvPhone.setText(num);
        // Registered before the first code is requested, so an SMS that arrives while that request
        // is in flight can still be caught; onDestroy unregisters it.
        initSMSBroadcastReceiver();
        verificationcodeview.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                code = content;
                //输入验证码达到上限的一瞬间，直接发送登录请求
                if (code.length() == 4) {
                    // Goes through the bound click listener, so the same login path runs as for a
                    // manual tap.
                    confrim.performClick();
                }
            }
        });
        // The first code is requested as soon as the screen opens.
        sendshortmessage();
    }

    private void sendshortmessage() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single true only when both permissions are granted. On false the
        // code is still sent and must be typed in by hand.
        rxPermissions.request(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                    ApiClient.getApi().sendSmsCode(num, 100).enqueue(new ApiCallback<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            // On success the resend link is disabled and relabelled by a 60 s
                            // countdown with 1 s ticks; onFinish enables it again.
                            ToastUtil.success(getApplicationContext(), response.getInfo()).show();
                            checkLogin.setClickable(false);
                            mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Integer division shows whole seconds: with 45300 ms left the
                                    // label reads "45s".
                                    checkLogin.setText("再次发送验证码(" + millisUntilFinished / 1000 + "s)");
                                }

                                @Override
                                public void onFinish() {
                                    checkLogin.setClickable(true);
                                    checkLogin.setText("再次发送验证码");
                                }
                            }.start();
                        }

                        @Override
                        public void onError(String message) {
                            // On failure the link stays clickable and no countdown starts, so the
                            // user can retry at once, subject only to the 3-second limit.
                            ToastUtil.error(getApplicationContext(), message).show();
                        }
                    });
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels a login still in flight so its callbacks do not reach the views after
        // destruction.
        disposables.clear();
        super.onDestroy();
        //短信监听广播类，Activity销毁的时候记得关闭，避免错误。
        unregisterReceiver(mSMSBroadcastReceiver);
        // The timer exists only after a successful send, hence the null check; cancelling stops
        // onTick from rewriting the link text later.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @OnClick({R.id.back, R.id.check_login, R.id.confrim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.check_login:
                // Example: last accepted send at 10000 ms and a click at 12000 ms gives 2000, not
                // above 3000, so only the toast shows. The timestamp is not moved, so the wait
                // counts from the last accepted send.
                if((System.currentTimeMillis() - currentTime) > 3000){
                    currentTime = System.currentTimeMillis();
                    //按钮可以在60s后再点击，这时候调接口
                    sendshortmessage();
                }else{
                    ToastUtil.error(this,"点击过于频繁").show();
                }
              break;



            case R.id.confrim:
                // A null or empty code (nothing typed and no SMS matched) shows a notice instead
                // of sending a request.
                if (TextUtils.isEmpty(code)) {
                    TiDialog.getInstance(this).show("通知", "验证码不能为空");
                    return;
                }
                // Codes of any other length do nothing and show no message.
                if (code.length() == 4) {
                    LoadingDialog.show(this, "加载中");
                    // Runs on the io scheduler and delivers on the main thread so the callbacks
                    // can change views. The loading dialog is dismissed in both callbacks.
                    disposables.add(ApiClient.getRxApi().loginWithCode(num, code, "100").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<ApiResponse<UserInfoBean>>() {

                        @Override
                        public void onSuccess(ApiResponse<UserInfoBean> response) {
                            LoadingDialog.dismiss();
                            UserInfoBean userBean = response.getT();
                            // A success response without user data clears the code view instead of
                            // logging in.
                            if (userBean == null) {
                                verificationcodeview.setNum("");
                            } else {
                                // Fills the shared UserInfo instance from ObjectFactory and saves
                                // it with UserInfoStore before either navigation branch runs.
                                UserInfo userInfo = ObjectFactory.get(UserInfo.class);
                                userInfo.uid = userBean.getUid();
                                userInfo.mobile = userBean.getMobile();
                                userInfo.nickname = userBean.getNickname();
                                userInfo.authToken = userBean.getAuth_token();
                                userInfo.imToken = userBean.getIm_token();
                                userInfo.sex = userBean.getSex();
                                UserInfoStore.save(userInfo);
                                UserInfo uu = ObjectFactory.get(UserInfo.class);
                                // An empty nickname opens ModifyAccountActivity with 1 and 0 and
                                // finishes this screen. Otherwise MainActivity starts in a new
                                // task that clears the existing one, which also removes this
                                // activity.
                                if (TextUtils.isEmpty(userBean.getNickname())) {
                                    ModifyAccountActivity.gotoModifyActivity(ShortMsLoginActivity.this, 1, 0);
                                    finish();
                                } else {
                                    Intent intent = new Intent(ShortMsLoginActivity.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    ShortMsLoginActivity.this.startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void onErrors(String message) {
                            LoadingDialog.dismiss();
                            // Clears the typed code so it can be entered again.
                            verificationcodeview.setNum("");
                            TiDialog.getInstance(ShortMsLoginActivity.this).show("提示", message);
                        }
                    }));
                }
                break;

        }
    }

    /**
     * Also bound to the confirm view and called before onViewClicked(View) on each confirm click;
     * its empty body leaves all the work to that overload.
     */
    @OnClick(R.id.confrim)
    public void onViewClicked() {
    }


    /**
     * 短信验证码监听类
     */
    private void initSMSBroadcastReceiver() {
        mSMSBroadcastReceiver = new SMSBroadcastReceiver();
        // 实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Asks for the highest priority for the SMS broadcast; the receiver is registered at
        // runtime and lives only as long as this activity.
        intentFilter.setPriority(Integer.MAX_VALUE);
        this.registerReceiver(mSMSBroadcastReceiver, intentFilter);
        mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
            @Override
            public void onReceived(String message) {
                // Takes the first run of four digits: a message containing 123456 yields 1234. A
                // message with no such run changes nothing. The code is stored here as well as
                // shown in the view.
                Pattern p = Pattern.compile("(\\d{4})");
                Matcher m = p.matcher(message.toString());
                if (m.find()) {
                    code = m.group(0);
                    mHandler.obtainMessage(SMG_RECEIVED_CODE, code).sendToTarget();// 从短信中读取验证码并显示
                }
            }
        });
    }
}
