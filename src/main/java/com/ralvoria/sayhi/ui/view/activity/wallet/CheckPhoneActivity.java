/*
 * Screen that checks an SMS verification code for the user's phone before opening
 * SetPayPwdActivity. onCreate masks the phone number from AppConfig for display, builds a
 * three-column keypad whose taps feed an InputLayout, and enables the submit button only while
 * that layout reports it is complete. Tapping timeTv requests a code, and on success it starts a
 * 60 second countdown that keeps timeTv unclickable. Submitting sends the entered code and the
 * phone number to the server, and on success it opens SetPayPwdActivity with type 1 and finishes.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.GridPwdAdapter;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.widget.InputLayout;
import com.ralvoria.sayhi.widget.PwdItemDecoration;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckPhoneActivity extends BaseActivity {

    @BindView(R.id.navigation_title)
    TextView navigation_title;
    @BindView(R.id.inputLayout)
    InputLayout inputLayout;
    @BindView(R.id.mTv)
    TextView mTv;

    @BindView(R.id.rechargeBtn)
    Button rechargeBtn;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;

    /**
     * Created once in onCreate and started only after a code request succeeds.
     */
    VerificationCountDownTimer countDownTimer;
    /**
     * Keypad labels in grid order; the click handler relies on index 9 being the done key and
     * index 11 the back key.
     */
    List<String> pwdKeys = new ArrayList<>();

    /**
     * Unmasked number sent to the server; phoneTv shows only the masked copy.
     */
    String phoneNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpaypwd);
        ButterKnife.bind(this);
        // 60 000 ms in total with one tick every 1 000 ms, so timeTv counts down once per second
        // for a minute.
        countDownTimer = new VerificationCountDownTimer(60 * 1000, 1000);
        navigation_title.setText("找回密码");

        phoneNumber = AppConfig.userPhone;
        String phone = AppConfig.userPhone;
        // Masking needs more than six characters: indices 3 to 6 become '*', so 12345678901 shows
        // as 123****8901, while empty or shorter numbers are shown unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length() > 6) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < phone.length(); i++) {
                char charAtc = phone.charAt(i);
                if (i < 3 || i > 6) {
                    builder.append(charAtc);
                } else {
                    builder.append('*');
                }
            }
            phoneTv.setText(builder.toString());
        } else {
            phoneTv.setText(phone);
        }

        //设置密码键盘的监听
        inputLayout.setOnAddComppliteListener(new InputLayout.OnCompleteListener() {
            @Override
            public void onComplete(boolean isComplete) {
                // The submit button stays enabled only while InputLayout reports the entry as
                // complete.
                rechargeBtn.setEnabled(isComplete);
            }
        });
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.addItemDecoration(new PwdItemDecoration());
        // Three columns turn the twelve keys into four rows: 1 to 9, then done, 0 and back.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Digits 1 to 9 land at indices 0 to 8, so each index is its digit minus one.
        for (int i = 1; i <= 9; i++) {
            pwdKeys.add(i + "");
        }
        pwdKeys.add("完成");
        pwdKeys.add("0");
        pwdKeys.add("后退");
        GridPwdAdapter adapter = new GridPwdAdapter(mContext, R.layout.item_grid_pwd, pwdKeys);
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                //点击具体数字的回调
                if (i == 9) {
                    // Index 9 is the done key; it only shows a toast, and submission still goes
                    // through rechargeBtn.
                    Toast.makeText(mContext, "输入完毕", Toast.LENGTH_SHORT).show();
                } else if (i == 11) {
                    // Index 11 is the back key, which removes the last entered character.
                    inputLayout.deleteLast();
                } else {
                    // The remaining indices 0 to 8 and 10 append their label, so index 10 appends
                    // "0".
                    inputLayout.append(pwdKeys.get(i));
                }

            }
        });
        recyclerview.setAdapter(adapter);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from reaching timeTv after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rechargeBtn, R.id.navigation_back, R.id.timeTv})
    void back(View view) {
        switch (view.getId()) {

            case R.id.navigation_back:
                finish();
                break;
            case R.id.rechargeBtn:
                String code = inputLayout.getValues();
                // Only an exactly empty value is rejected here; any non-empty entry is sent to the
                // server for checking.
                if ("".equals(code)) {
                    ToastUtil.showError(mContext, "请输入验证码").show();
                    return;
                }
                verifyCode(code, phoneNumber);
                //重置密码
                break;
            case R.id.timeTv:
                // Requests a code for the stored unmasked phoneNumber, passing type 6 to the SMS
                // endpoint unchanged.
                sendVerificationCode(phoneNumber, 6);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendVerificationCode(String phone, int type) {
        ApiClient.getInstance().sendSmsCodeQuery(phone, type).enqueue(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse ret) {
                ToastUtil.showSuccess(mContext, ret.getInfo()).show();
                Log.e("AA", "onSuccess: " + ret.toString());
                // The timer starts only after success, so a failed request leaves timeTv clickable
                // for a retry.
                countDownTimer.start();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showError(mContext, msg).show();
            }
        });
    }

    private void verifyCode(String code, String phone) {
        // On success SetPayPwdActivity is opened with extra type 1, and this screen finishes so
        // that back navigation skips it.
        ApiClient.getInstance().checkPasswordCode(code, phone).enqueue(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse ret) {
                ToastUtil.showSuccess(mContext, ret.getInfo()).show();
                Intent intent = new Intent(mContext, SetPayPwdActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(String msg) {

                ToastUtil.showError(mContext, msg).show();
            }
        });
    }

    /**
     * Inner, non-static class so that onTick and onFinish can reach the activity's timeTv.
     */
    class VerificationCountDownTimer extends CountDownTimer {

        public VerificationCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Set on every tick, so timeTv stays unclickable for the whole countdown.
            timeTv.setClickable(false);
            // Whole seconds left by integer division; for example, 42 750 ms shows "42s".
            timeTv.setText((l / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // Restores the retry label and makes timeTv clickable again once the countdown ends.
            timeTv.setText(R.string.get_verification_code_again);
            timeTv.setClickable(true);
        }
    }
}
