/*
 * Lets a user reset their password by phone: the number arrives as an intent extra, a verification
 * code is requested through ApiClient, and a countdown then locks the code button. CountDownHelper
 * callbacks only post messages to the handler, which updates the button text and enabled state.
 * Submitting checks the fields locally, then calls resetPassword. On success the phone goes back,
 * with RESULT_OK, to whichever activity launched this screen through start.
 */
package com.ralvoria.sayhi.ui.view.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.bean.UserInfoBean;
import com.ralvoria.socigalgame.joying.basic.util.CodeEncoder;
import com.ralvoria.socigalgame.joying.basic.util.CountDownHelper;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

public class UpdatePwdActivity extends BaseActivity {
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.getCodeBtn)
    TextView getCodeBtn;
    @BindView(R.id.codeTv)
    EditText codeTv;
    @BindView(R.id.passwordTv)
    EditText passwordTv;
    @BindView(R.id.showHiddBox)
    CheckBox showHiddBox;
    /**
     * Created in onCreate and cancelled in onDestroy; the same instance is started again on each
     * successful code request.
     */
    private CountDownHelper countDown;
    // 0: 倒计时开始, 1: 剩余秒数, 2: 倒计时结束
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Disabled for as long as the countdown runs; case 2 turns it back on.
                    getCodeBtn.setEnabled(false);
                    getCodeBtn.setText("获取验证码");
                    break;
                case 1:
                    // msg.obj is the boxed remaining value from onTick, so 42 is shown as "42s".
                    getCodeBtn.setText(msg.obj + "s");
                    break;
                case 2:
                    getCodeBtn.setEnabled(true);
                    getCodeBtn.setText("获取验证码");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatepwd);
        ButterKnife.bind(this);
        phoneTv.setText(getIntent().getStringExtra("phone"));
        countDown = new CountDownHelper();
        // Registered after the initial setText, so the prefilled number does not run this check;
        // the button keeps its layout state until the text changes.
        phoneTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled only at exactly 11 characters; 10 or 12 leaves it disabled.
                getCodeBtn.setEnabled(s.length() == 11);
            }
        });
        // Posted so it runs after the first layout, when getWidth and getHeight hold real sizes;
        // pinning them into the layout params stops the button from resizing when its label
        // switches to the shorter countdown text.
        getCodeBtn.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = getCodeBtn.getLayoutParams();
                layoutParams.width = getCodeBtn.getWidth();
                layoutParams.height = getCodeBtn.getHeight();
                getCodeBtn.setLayoutParams(layoutParams);
            }
        });
        showHiddBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it.
                passwordTv.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end of the text after the display mode changes.
                passwordTv.setSelection(passwordTv.getText().length());
            }
        });
        passwordTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_DONE
                if (actionId == 6)
                    submit();
                // Returning false does not consume the action, so the keyboard's default handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * The back button closes the screen, getCodeBtn requests a code after a length check, and
     * updateBtn runs the same submit path as the keyboard's done action.
     */
    @OnClick({R.id.back, R.id.updateBtn, R.id.getCodeBtn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.getCodeBtn:
                String phone = phoneTv.getText().toString();
                if (phone.length() < 11) {
                    ToastUtil.error(mContext, "请输入正确的手机号").show();
                    return;
                }
                sendCode(phone, 2);
                break;
            case R.id.gotoLogin:
                finish();
                break;
            case R.id.updateBtn:
                submit();
                break;
        }
    }

    /**
     * On success the server's info text is toasted and the countdown is started with 60 and 1000;
     * each listener callback only forwards a message with what 0, 1 or 2. On error only the error
     * text is toasted and no countdown starts, so the button stays usable.
     */
    private void sendCode(String phone, int type) {
        ApiClient.getInstance().sendCode(phone, type).enqueue(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse bean) {
                ToastUtil.success(mContext, bean.getInfo()).show();
                countDown.start(60, 1000, new CountDownHelper.Listener() {
                    @Override
                    public void onStart() {
                        Message msg = handler.obtainMessage();
                        msg.what = 0;
                        msg.sendToTarget();
                    }

                    @Override
                    public void onTick(int remainTime) {
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        msg.obj = remainTime;
                        msg.sendToTarget();
                    }

                    @Override
                    public void onFinish() {
                        Message msg = handler.obtainMessage();
                        msg.what = 2;
                        msg.sendToTarget();
                    }
                });
            }

            @Override
            public void onError(String error) {
                ToastUtil.error(mContext, error).show();
            }
        });
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: empty phone or password,
     * empty code, phone shorter than 11, password shorter than 6. A 10-character phone with a
     * 3-character password therefore shows only the phone-number message.
     */
    private void submit() {
        final String phone = phoneTv.getText().toString();
        String password = passwordTv.getText().toString();
        String checkCode = codeTv.getText().toString();
        if ("".equals(phone) || "".equals(password)) {
            ToastUtil.error(mContext, "请填写账号或密码").show();
        } else if ("".equals(checkCode)) {
            ToastUtil.error(mContext, "请输入验证码").show();
        } else if (phone.length() < 11) {
            ToastUtil.error(mContext, "请输入正确的手机号").show();
        } else if (password.length() < 6) {
            ToastUtil.error(mContext, "请输入6-20位密码").show();
        } else {
            // A null encoder result stops the reset with an error toast; any other result lets
            // resetPassword run.
            String encodeValue = CodeEncoder.encode(checkCode);
            Log.e("TAG", "encodeValue:" + (encodeValue != null));
            if (encodeValue == null) {
                ToastUtil.error(mContext, "加密失败").show();
            } else {
                resetPassword(phone, password, checkCode);
            }
        }
    }

    /**
     * phone is final because the success callback puts it into the result intent.
     */
    private void resetPassword(
            final String phone,
            final String password,
            String checkCode) {
        ApiClient.getInstance().resetPassword(phone, password, checkCode).enqueue(new ApiCallback<ApiResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(ApiResponse info) {
                ToastUtil.success(mContext, info.getInfo()).show();
                // The extra is added to the intent this activity was started with, and that intent
                // is returned as the result, so the caller's onActivityResult reads the number
                // under "phoneValue".
                Intent intent = getIntent().putExtra("phoneValue", phone);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(String error) {
                ToastUtil.error(mContext, error).show();
            }
        });
    }

    /**
     * Started for a result so the caller gets RESULT_OK and the phone once the reset succeeds;
     * requestCode comes back to the caller unchanged.
     */
    public static void start(Activity act, int requestCode, String phone) {
        Intent intent = new Intent(act, UpdatePwdActivity.class);
        intent.putExtra("phone", phone);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further countdown callbacks, so no more messages are posted to the
        // handler once the screen is gone.
        countDown.cancel();
    }
}
