/*
 * Registration screen: the user enters a phone number, requests a verification code, enters and
 * confirms a password, and submits. Requesting a code starts a countdown on CountDownHelper; its
 * callbacks become Handler messages that drive the code button's label and enabled state.
 * Submitting checks the inputs in a fixed order and calls the register API. On success it logs in
 * at once with the same phone and password, saves the returned user through UserInfoStore and
 * opens the profile editor. The screen is started for a result, and its timer is cancelled in
 * onDestroy.
 */
package com.ralvoria.sayhi.ui.view.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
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
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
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
import com.ralvoria.sayhi.ui.view.activity.mine.ModifyAccountActivity2;
import com.ralvoria.sayhi.util.UserInfoStore;
import com.ralvoria.socigalgame.joying.basic.UserInfo;
import com.ralvoria.socigalgame.joying.basic.util.CodeEncoder;
import com.ralvoria.socigalgame.joying.basic.util.CountDownHelper;
import com.ralvoria.socigalgame.joying.basic.util.ObjectFactory;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

public class RegisteActivity extends BaseActivity {


    @BindView(R.id.phoneTv)
    EditText phoneTv;
    @BindView(R.id.getCodeBtn)
    TextView getCodeBtn;
    @BindView(R.id.codeTv)
    EditText codeTv;
    @BindView(R.id.passwordTv)
    EditText passwordTv;
    @BindView(R.id.showHiddBox)
    CheckBox showHiddBox;
    @BindView(R.id.passwordTv2)
    EditText passwordTv2;
    @BindView(R.id.showHiddBox2)
    CheckBox showHiddBox2;
    @BindView(R.id.RegisteBtn)
    Button RegisteBtn;
    @BindView(R.id.gotoLogin)
    TextView gotoLogin;

    /**
     * Created in onCreate and cancelled in onDestroy, so the countdown callbacks stop once the
     * screen is gone.
     */
    private CountDownHelper codeTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe);
        ButterKnife.bind(this);

        codeTimer = new CountDownHelper();

        gotoLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        gotoLogin.getPaint().setAntiAlias(true);//抗锯齿


        phoneTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code button is enabled only at exactly 11 characters; 10 or 12 characters
                // disable it.
                getCodeBtn.setEnabled(s.length() == 11);
            }
        });

        // Posted so it runs after the first layout, when the real size is known. Fixing that size
        // keeps the button from resizing as its text switches between the label and the countdown.
        getCodeBtn.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = getCodeBtn.getLayoutParams();
                lp.width = getCodeBtn.getWidth();
                lp.height = getCodeBtn.getHeight();
                getCodeBtn.setLayoutParams(lp);
            }
        });


        // Checked shows the password as plain text and unchecked masks it; the cursor is then put
        // back at the end.
        showHiddBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                passwordTv.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                passwordTv.setSelection(passwordTv.getText().length());
            }
        });

        // The same toggle for the confirmation field.
        showHiddBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                passwordTv2.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                passwordTv2.setSelection(passwordTv2.getText().length());
            }
        });

        // Done on the confirmation field submits like the register button; returning false leaves
        // the keyboard's default handling in place.
        passwordTv2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    validateAndRegister();
                }
                return false;
            }
        });

    }


    @OnClick({R.id.back, R.id.getCodeBtn, R.id.RegisteBtn, R.id.gotoLogin})
    void click(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.getCodeBtn:
                String phone = phoneTv.getText().toString();
                // This click check still rejects anything shorter than 11 characters, even though
                // the text watcher already limits when the button is enabled.
                if(phone.length() < 11) {
                    ToastUtil.error(mContext, "请输入正确的手机号").show();
                }else{
                    // Type 1 is the only value sent from this screen.
                    sendCode(phone, 1);
                }
                break;
            case R.id.RegisteBtn:
                validateAndRegister();
                break;
            case R.id.gotoLogin:
                // Login opens as a new screen and this one finishes, instead of returning a result
                // to the caller.
                LoginActivity.start(mContext);
                finish();
                break;
        }
    }
    //--------------------------发送验证码--------------------------
    private void sendCode(String phone, int type){
        // The countdown starts only after the server accepts the request; on error the button
        // keeps its state so the user can retry.
        ApiClient.getInstance().sendCode(phone, type).enqueue(new ApiCallback<ApiResponse>(){
            @Override
            public void onSuccess(ApiResponse result) {
                ToastUtil.success(mContext, result.getInfo()).show();
                // These callbacks only post messages. The views change in countdownHandler on its
                // own thread, whichever thread CountDownHelper calls back from.
                codeTimer.start(60, 1000, new CountDownHelper.Callback() {
                    @Override
                    public void onStart() {
                        Message message = countdownHandler.obtainMessage();
                        message.what = 0;
                        message.sendToTarget();
                    }

                    @Override
                    public void onTick(int remain) {
                        Message message = countdownHandler.obtainMessage();
                        message.what = 1;
                        message.obj = remain;
                        message.sendToTarget();
                    }

                    @Override
                    public void onFinish() {
                        Message message = countdownHandler.obtainMessage();
                        message.what = 2;
                        message.sendToTarget();
                    }
                });
            }

            @Override
            public void onError(String msg) {
                ToastUtil.error(mContext, msg).show();
            }
        });
    }

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper. what
     * 0 disables the button at start; 1 shows the remaining value from obj, for example 42 as
     * "42s"; 2 re-enables the button with the default label.
     */
    private Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    getCodeBtn.setEnabled(false);
                    getCodeBtn.setText("获取验证码");
                    break;
                case 1:
                    getCodeBtn.setText(msg.obj + "s");
                    break;
                case 2:
                    getCodeBtn.setEnabled(true);
                    getCodeBtn.setText("获取验证码");
                    break;
            }
        }
    };


    //--------------------------注册--------------------------
    private void validateAndRegister(){
        final String phoneValue = phoneTv.getText().toString();
        final String passwordValue = passwordTv.getText().toString();
        String passwordValue2 = passwordTv2.getText().toString();
        final String codeValue = codeTv.getText().toString();

        // The checks run in this order and the first failure wins: empty phone or password, empty
        // code, phone under 11 characters, password under 6, then a mismatch with the
        // confirmation. For example, password "12345" fails on length even when the confirmation
        // matches.
        if("".equals(phoneValue) || "".equals(passwordValue)){
            ToastUtil.error(mContext, "请填写账号或密码").show();
        }else if("".equals(codeValue)){
            ToastUtil.error(mContext, "请输入验证码").show();
        }else if(phoneValue.length() < 11){
            ToastUtil.error(mContext, "请输入正确的手机号").show();
        }else if(passwordValue.length() < 6){
            ToastUtil.error(mContext, "请输入6-20位密码").show();
        }else if(!passwordValue.equals(passwordValue2)){
            ToastUtil.error(mContext, "两次密码不一致").show();
        }else {

            // A null result from CodeEncoder stops the submission with an error toast before any
            // request is made.
            String encodeValue = CodeEncoder.encode(codeValue);
            Log.e("TAG","encodeValue:"+(encodeValue != null));
            if (encodeValue == null) {
                ToastUtil.error(mContext, "加密失败").show();
                return;
            }

            registerAccount(phoneValue, passwordValue, codeValue);
        }
    }

    /**
     * On success this goes straight into loginAfterRegister with the same phone and password; on
     * failure only a toast appears and the form stays filled in.
     */
    private void registerAccount(final String phoneValue, final String passwordValue, String codeValue){
        //注册接口
        ApiClient.getInstance().register(phoneValue, passwordValue, codeValue, "").enqueue(new ApiCallback<ApiResponse>(){
            @Override
            public void onSuccess(ApiResponse result) {
                ToastUtil.success(mContext, result.getInfo()).show();
                loginAfterRegister(phoneValue, passwordValue);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.error(mContext, msg).show();
            }
        });
    }

    /**
     * Follows the same save steps as LoginActivity's login success, but it always opens the
     * profile editor, whatever the nickname.
     */
    private void loginAfterRegister(String phoneValue, String passwordValue){
        ApiClient.getInstance().loginWithPassword(phoneValue, passwordValue).enqueue(new ApiCallback<ApiResponse<UserInfoBean>>(){
            @Override
            public void onSuccess(ApiResponse<UserInfoBean> result) {
                ToastUtil.success(mContext, result.getInfo()).show();
                UserInfoBean userInfo = result.getT();
                // A response with no user leaves this screen open after the toast.
                if(userInfo != null){

                    //---------------------登录成功，保存用户信息
                    UserInfo userInfoObject = ObjectFactory.getInstance(UserInfo.class);
                    userInfoObject.uid = userInfo.getUid();
                    userInfoObject.mobile = userInfo.getMobile();
                    userInfoObject.nickname = userInfo.getNickname();
                    userInfoObject.authToken = userInfo.getAuth_token();
                    userInfoObject.imToken = userInfo.getIm_token();
                    UserInfoStore.save(userInfoObject);

                    //---------------------跳转到个人资料页
                    ModifyAccountActivity2.start(RegisteActivity.this, 1,0);
                    RegisteActivity.this.finish();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.error(mContext, msg).show();
            }
        });
    }


    /**
     * Started for a result with the caller's request code; LoginActivity passes 1.
     */
    public static void start(Activity activity, int requestCode){
        activity.startActivityForResult(new Intent(activity, RegisteActivity.class),requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further countdown callbacks from posting to countdownHandler after
        // the views are gone.
        codeTimer.cancel();
    }
}
