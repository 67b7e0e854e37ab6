/*
 * Runs the SMS-code step of sign-up for the phone number passed in the "num" extra, then opens
 * SetCodeActivity with that number and the checked code. A code is requested when the screen opens
 * and again on each resend tap. The code can be typed into the code view or taken from an incoming
 * SMS; both paths write the shared code field. Confirm checks a four-digit code with the server.
 * The SMS receiver is registered in onCreate and unregistered in onDestroy, and onDestroy also
 * cancels any running resend countdown.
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
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.LoadingDialog;
import com.ralvoria.sayhi.sayhi.broadcast.SMSBroadcastReceiver;
import com.ralvoria.sayhi.sayhi.widget.VerificationCodeView;
import com.ralvoria.sayhi.sayhi.widget.dialog.TiDialog;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistActivity extends AppCompatActivity {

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
    @BindView(R.id.back)
    ImageView back;
    /**
     * Phone number from the launching intent. It is used to send and check the code and is
     * forwarded to SetCodeActivity.
     */
    private String num;
    /**
     * Latest code, set either by the code view's completion listener or by the SMS listener.
     * Confirm reads it.
     */
    private String code;
    /**
     * Time of the last accepted resend tap. It starts at 0, so the first tap always passes the
     * 3-second check.
     */
    private long currentTime;
    private SMSBroadcastReceiver mSMSBroadcastReceiver;
    /**
     * Replaced on each successful send and kept so onDestroy can cancel it. It stays null if no
     * send succeeded.
     */
    private CountDownTimer mCountDownTimer;
    public static final int SMG_RECEIVED_CODE=1;
    /**
     * Passes a code found in an SMS to the code view through the message queue. Messages with any
     * other what value are ignored.
     */
    private Handler mHandler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SMG_RECEIVED_CODE) {
                String result = (String) msg.obj;
                verificationcodeview.setNum(result);
            }
        };
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sayhi_regist);
        ButterKnife.bind(this);
        // setFlags replaces all of the paint's flags with the underline flag, so the resend label
        // is drawn underlined.
        checkLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        checkLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        num = getIntent().getStringExtra("num");
        tvPhone.setText(num);
        // Registered before the first code is requested, so a fast reply SMS is still caught.
        initSMSBroadcastReceiver();
        verificationcodeview.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                code = content;

                // Completing exactly four characters submits on its own. For example, entering
                // "1234" fires confirm's bound listener, which runs the same check as tapping
                // confirm.
                if (code.length() == 4) {
                    confrim.performClick();
                }
            }
        });
        // This first send bypasses the click throttle, because currentTime is still 0.
        sendshortmessage();


    }
    /**
     * Requests the SMS permissions, then asks the server to send a code to num, passing 1 as the
     * second argument. After a successful send, resend is disabled for a 60-second countdown.
     */
    private void sendshortmessage() {
        new RxPermissions(this)
                .request(Manifest.permission.READ_SMS,Manifest.permission.RECEIVE_SMS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // RxPermissions emits one combined value, true only if both SMS
                        // permissions are granted. On denial the code is still sent and must be
                        // typed in by hand.
                            ApiClient.getInstance().sendSmsCode(num, 1).enqueue(new ApiCallback<ApiResponse>() {
                                @Override
                                public void onSuccess(ApiResponse result) {
                                    ToastUtil.success(getApplicationContext(), result.getInfo()).show();
                                    // Blocks resend taps while the countdown runs. onFinish makes
                                    // the label clickable again.
                                    checkLogin.setClickable(false);
                                    // 60000 ms total with 1000 ms ticks. The label shows whole
                                    // seconds left; for example, 45500 ms left shows 45s.
                                    mCountDownTimer = new CountDownTimer(60000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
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
                                    // After a failed send no countdown starts, so resend stays
                                    // clickable.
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
        super.onDestroy();
        // Pairs with the registerReceiver call in initSMSBroadcastReceiver.
        unregisterReceiver(mSMSBroadcastReceiver);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @OnClick({R.id.back,  R.id.check_login, R.id.confrim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.check_login:
                // Accepts a tap only if more than 3000 ms have passed since the last accepted one.
                // For example, with the last accept at 10000, a tap at 12000 (2000 later) is
                // rejected and a tap at 13500 is accepted.
                if (System.currentTimeMillis() - currentTime > 3 * 1000) {
                    currentTime = System.currentTimeMillis();
                    sendshortmessage();
                } else {
                    ToastUtil.error(this, "点击过于频繁").show();
                }

                break;
            case R.id.confrim:
                // A null or empty code stops here with a dialog and no request.
                if(TextUtils.isEmpty(code)){
                    TiDialog.getInstance(this).show("通知","验证码不能为空");
                    return;
                }
                // Codes of any other length fall through and nothing happens.
                if (code.length()==4){
                    LoadingDialog.show(this,"加载中");
                    ApiClient.getInstance().checkSmsCode(num,code,1).enqueue(new ApiCallback<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse result) {
                            LoadingDialog.dismiss();
                            // The response body's code 200 means the server accepted the code. Any
                            // other value clears the input and shows the server's info text.
                            if (result.getCode()==200){
                                // Forwards num and code, which SetCodeActivity sends again along
                                // with the password.
                                Intent intent=new Intent(RegistActivity.this,SetCodeActivity.class);
                                intent.putExtra("num",num);
                                intent.putExtra("code",code);
                                startActivity(intent);
                            }else{
                                verificationcodeview.setNum("");
                                TiDialog.getInstance(RegistActivity.this).show("通知",result.getInfo());
                            }
                        }
                        @Override
                        public void onError(String message) {
                            LoadingDialog.dismiss();
                            // Clears the entered code after a network or server error so the user
                            // types it again.
                            verificationcodeview.setNum("");
                            ToastUtil.error(getApplicationContext(), message).show();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Also bound to confrim. The binding calls this empty method first, then onViewClicked(View).
     */
    @OnClick(R.id.confrim)
    public void onViewClicked() {
    }
    private void initSMSBroadcastReceiver() {
        mSMSBroadcastReceiver = new SMSBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Registered with the highest priority value for the SMS_RECEIVED action.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSMSBroadcastReceiver,intentFilter);
        // 收到短信后提取四位验证码
        mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
            @Override
            public void onReceived(String message) {
                // Takes the first run of four consecutive digits anywhere in the text. For
                // example, "code 482913" gives "4829".
                Pattern pattern = Pattern.compile("(\\d{4})");
                Matcher matcher = pattern.matcher(message.toString());
                if (matcher.find()) {
                    // Sets code directly, so confirm works even if setting the view's number does
                    // not fire its completion listener.
                    code = matcher.group(0);
                    mHandler.obtainMessage(SMG_RECEIVED_CODE, code).sendToTarget();
                }
            }
        });
    }
}
