/*
 * Login screen: it prefills the phone field, checks that the phone and password are filled in and
 * the phone has at least 11 characters, then calls the password-login API. When it opens, it first
 * clears the JPush alias and leaves the current chat room. On a successful login it copies the
 * returned user into the UserInfo object from ObjectFactory and saves it with UserInfoStore. It
 * then opens the profile editor when the nickname is empty, or MainActivity otherwise. The
 * register and update-password screens are started for a result, and the phone number they return
 * is written back into the phone field.
 */
package com.ralvoria.sayhi.ui.view.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.bean.UserInfoBean;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager.ChatRoomSession;
import com.ralvoria.sayhi.ui.view.activity.mine.ModifyAccountActivity2;
import com.ralvoria.sayhi.util.UserInfoStore;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.UserInfo;
import com.ralvoria.socigalgame.joying.basic.util.ObjectFactory;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

public class LoginActivity extends BaseActivity {


    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null before that call and again
     * after unbind.
     */
    @BindView(R.id.phoneTv)
    EditText phoneTv;
    @BindView(R.id.passwordTv)
    EditText passwordTv;
    @BindView(R.id.showHiddBox)
    CheckBox showHiddBox;
    @BindView(R.id.updatePwdTv)
    TextView updatePwdTv;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.gotoRegiste)
    TextView gotoRegiste;

    /**
     * Starts the screen without a request code; the registration screen's link back to login uses
     * this.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initViews, which reads the bound views.
        ButterKnife.bind(this);
        // Resets the shared static flag each time this screen is created.
        loggingIn = false;
        initViews();
        // This runs on every creation, including recreation after a configuration change, so the
        // alias delete and chat-room exit repeat then too.
        resetPushAlias();
    }


    private void initViews() {
        String phone = AppConfig.phoneNumber;
        phoneTv.setText(phone);
        // Puts the cursor after the prefilled number so typing appends to it.
        phoneTv.setSelection(phoneTv.getText().length());

        updatePwdTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        updatePwdTv.getPaint().setAntiAlias(true);//抗锯齿

        gotoRegiste.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        gotoRegiste.getPaint().setAntiAlias(true);//抗锯齿

        // Checked shows the password as plain text and unchecked masks it; the cursor is then put
        // back at the end of the text.
        showHiddBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            passwordTv.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            passwordTv.setSelection(passwordTv.getText().length());
        });

        // Done on the keyboard submits the same way as the login button. Returning false leaves
        // the event unconsumed, so the keyboard's default handling still runs.
        passwordTv.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_DONE){
                validateAndLogin();
            }
            return false;
        });
    }

    /**重置极光推送别名**/
    private void resetPushAlias(){
        deleteAlias();
        // 退出聊天室
        ChatRoomSession.logout2(getApplication(), ChatRoomSession.getRoomId(), false);
    }

    private void deleteAlias(){
        //删除极光推送别名
        JPushInterface.deleteAlias(this,0);
    }

    @OnClick({R.id.back, R.id.gotoRegiste, R.id.loginBtn, R.id.updatePwdTv})
    void click(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.gotoRegiste:
                // Request codes 1 and 2 are the ones onActivityResult reads a phone number back
                // for.
                RegisteActivity.start(this,1);
                break;
            case R.id.loginBtn:
                validateAndLogin();
                break;
            case R.id.updatePwdTv:
                // Passes the current phone text on so the update-password screen starts with it.
                UpdatePwdActivity.start(this,2,phoneTv.getText().toString());
                break;
        }
    }

    private void validateAndLogin(){
        String phoneValue = phoneTv.getText().toString();
        String passwordValue = passwordTv.getText().toString();

        // Empty fields are checked first, then length. Only a minimum of 11 characters is
        // enforced, so a 10-digit entry is rejected while any entry of 11 or more characters
        // passes.
        if("".equals(phoneValue) || "".equals(passwordValue)){
            ToastUtil.error(mContext, "请填写账号或密码").show();
        }else if(phoneValue.length() < 11){
            ToastUtil.error(mContext, "请输入正确的手机号").show();
        }else {
            login(phoneValue, passwordValue);
        }
    }


    private void login(String phone, String pwd){

        // The button stays disabled for the whole request so a second submit can't start; both
        // callbacks re-enable it.
        loginBtn.setEnabled(false);
        ApiClient.getInstance().loginWithPassword(phone, pwd).enqueue(new ApiCallback<ApiResponse<UserInfoBean>>(){
            @Override
            public void onSuccess(ApiResponse<UserInfoBean> result) {
                loginBtn.setEnabled(true);
                ToastUtil.success(mContext, result.getInfo()).show();

                UserInfoBean userInfo = result.getT();
                // If the response carries no user, the screen stays open after the toast.
                if(userInfo != null){

                    UserInfo userInfoObject = ObjectFactory.getInstance(UserInfo.class);
                    userInfoObject.uid = userInfo.getUid();
                    userInfoObject.mobile = userInfo.getMobile();
                    userInfoObject.nickname = userInfo.getNickname();
                    userInfoObject.authToken = userInfo.getAuth_token();
                    userInfoObject.imToken = userInfo.getIm_token();
                    UserInfoStore.save(userInfoObject);

                    Log.e("AAA","msg:"+ ObjectFactory.getInstance(UserInfo.class).mobile+","+ AppConfig.phoneNumber);

                    // 未填写个人资料，跳转到个人资料页
                    if(TextUtils.isEmpty(userInfo.getNickname())){
                        ModifyAccountActivity2.start(LoginActivity.this, 1,0);
                        LoginActivity.this.finish();
                    }else{
                        Intent i = new Intent(mContext, MainActivity.class);
                        startActivity(i);
                        ((Activity)mContext).finish();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.error(mContext, msg).show();
                loginBtn.setEnabled(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 1:
                case 2:
                    // Both started screens return the phone they used under the extra key
                    // phoneValue.
                    String phone = data.getStringExtra("phoneValue");
                    phoneTv.setText(phone);
                    break;
            }
        }
    }

    /**
     * Public static flag; the only code shown that touches it is the reset in onCreate.
     */
    public static boolean loggingIn = false;
}
