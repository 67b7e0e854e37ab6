/*
 * Lets the user bind a new Alipay account or change the existing one, chosen by whether the
 * "account" extra is an empty string. A tap on the code button starts a 60-second countdown and
 * requests an SMS code. The bind button checks the account field and sends the account plus the
 * code to either the bind call or the update call. On success the activity returns RESULT_OK with
 * its launching intent and closes. Errors from either request are shown as toasts and leave the
 * screen open.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet.Review;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

public class SaveOrUpdateAlipayActivity2 extends BaseActivity {

    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.alipayTv)
    EditText alipayTv;
    @BindView(R.id.qrcodeTv)
    EditText qrcodeTv;
    @BindView(R.id.editPhoneLayout)
    LinearLayout editPhoneLayout;
    @BindView(R.id.getcodeBtn)
    Button getcodeBtn;
    @BindView(R.id.bindBtn)
    Button bindBtn;

    /**
     * Decides the title and button texts, the SMS code type, and which endpoint submitAlipay
     * calls.
     */
    private boolean isBindingNew;
    /**
     * Created once in onCreate and cancelled in onDestroy, so ticks stop touching the views once
     * the screen is gone.
     */
    private SaveOrUpdateAlipayActivity2.CodeCountDownTimer codeTimer;
    Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saveorupdate_alipay2);
        ButterKnife.bind(this);
        // 60 000 ms in total, with a tick every 1 000 ms.
        codeTimer = new SaveOrUpdateAlipayActivity2.CodeCountDownTimer(1000 * 60, 1000);
        intent = getIntent();
        String account = intent.getStringExtra("account");
        // Only an explicit empty string means a new binding; a missing extra gives null, which
        // "".equals rejects, so the screen opens in update mode.
        isBindingNew = "".equals(account);
        navigationTitle.setText(isBindingNew ? "绑定支付宝账号" : "修改支付宝账号");
        bindBtn.setText(isBindingNew ? "立即绑定" : "立即修改");
        alipayTv.setText(account);
    }

    @OnClick({R.id.navigation_back, R.id.bindBtn, R.id.getcodeBtn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.navigation_back:
                finish();
                break;
            case R.id.getcodeBtn:
                // The countdown starts before the request and runs whatever its outcome, so the
                // button stays locked for the full minute even after an error.
                codeTimer.start();
                sendSmsCode();
                break;
            case R.id.bindBtn:
                String alipayAccount = alipayTv.getText().toString();
                String qrCode = qrcodeTv.getText().toString();
                // Only the account is checked; an empty code is still submitted.
                if ("".equals(alipayAccount)) {
                    ToastUtil.error(mContext, "请填写支付宝账号").show();
                } else {
                    submitAlipay(qrCode, alipayAccount);
                }
                break;
        }

    }


    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is made unclickable again on every tick and becomes clickable only in
            // onFinish.
            getcodeBtn.setClickable(false);
            // Integer division truncates; for example, 59 400 ms left shows "59s".
            getcodeBtn.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            getcodeBtn.setText(R.string.get_verification_code_again);
            getcodeBtn.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        codeTimer.cancel();
        super.onDestroy();
    }

    private void sendSmsCode() {
        // Sends 4 when binding a new account and 5 when updating.
        ApiClient.getInstance().sendAccountCode(isBindingNew ? 4 : 5).enqueue(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse res) {
                ToastUtil.success(mContext, res.getInfo()).show();
                Log.e("AA", "onSuccess: " + res.toString());
            }

            @Override
            public void onError(String res) {
                ToastUtil.error(mContext, res).show();
            }
        });
    }

    private void submitAlipay(String code, String alipay) {
        // dismissLoading runs in both callbacks, so the dialog closes whichever way the request
        // ends.
        showloadingDialog();
        (isBindingNew
                ? ApiClient.getInstance().bindAccount(code, alipay)
                : ApiClient.getInstance().updateAccount(code, alipay)).enqueue(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse res) {
                dismissLoading();
                ToastUtil.success(mContext, res.getInfo()).show();
                Log.e("AA", "onSuccess: " + res.toString());
                // Returns the same intent that launched the screen as the result data.
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onError(String res) {
                dismissLoading();
                ToastUtil.error(mContext, res).show();
            }
        });
    }

}
