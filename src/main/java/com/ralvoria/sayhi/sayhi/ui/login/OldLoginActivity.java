/*
 * Shows the number passed in and waits for a click. onViewClicked either leaves, forwards the
 * number to the SMS-code or password-reset screen, or checks the password and calls login. login
 * sends the number and password through ApiClient. On success it saves the returned user with
 * UserInfoStore, then opens ModifyAccountActivity if the nickname is empty, or MainActivity
 * otherwise.
 */
package com.ralvoria.sayhi.sayhi.ui.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.LoadingDialog;
import com.ralvoria.sayhi.bean.UserInfoBean;
import com.ralvoria.sayhi.sayhi.ui.mine.ModifyAccountActivity;
import com.ralvoria.sayhi.sayhi.widget.dialog.TiDialog;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;
import com.ralvoria.sayhi.ui.view.activity.login.UpdatePwdActivity;
import com.ralvoria.sayhi.util.UserInfoStore;
import com.ralvoria.sayhi.widget.ClearEditText;
import com.ralvoria.socigalgame.joying.basic.UserInfo;
import com.ralvoria.socigalgame.joying.basic.util.ObjectFactory;

/**
 * Password sign-in for a number LoginActivity found registered (extra "num"). From here the user
 * may also reset the password or sign in with an SMS code instead.
 */
public class OldLoginActivity extends AppCompatActivity {

    TextView checkLogin;
    TextView modifySercert;
    ImageView back;
    TextView tvPhone;
    LinearLayout confrim;
    ClearEditText password;

    /**
     * Read once in onCreate from the "num" extra and reused for the request and every hand-off;
     * null if the extra is missing.
     */
    private String num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_login);
        // Must follow setContentView, since binding looks up views in the layout just set; the
        // view fields are used right after.
        ButterKnife.bind(this);
        checkLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        modifySercert.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        num = getIntent().getStringExtra("num");
        tvPhone.setText(num);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.check_login:
                Intent intent = new Intent(this, ShortMsLoginActivity.class);
                intent.putExtra("num", num);
                startActivity(intent);
                break;
            case R.id.modify_sercert:
                UpdatePwdActivity.start(this, 2, num);
                break;
            case R.id.ll_confrim:
                String pwd = password.getText().toString();
                // An empty password stops here with a dialog, and no request is sent.
                if (TextUtils.isEmpty(pwd)) {
                    TiDialog.getInstance(this).show("通知", "密码不能为空");
                    return;
                }
                login(pwd);
                break;
        }
    }

    private void login(String pwd) {
        // Shown before the call; both callbacks dismiss it, so every outcome clears it.
        LoadingDialog.show(this, "加载中");
        ApiClient.getInstance().loginWithPassword(num, pwd).enqueue(new ApiCallback<ApiResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(ApiResponse<UserInfoBean> response) {
                LoadingDialog.dismiss();
                UserInfoBean userBean = response.getT();
                // A response with no user body counts as a failed sign-in: its info text is shown
                // and nothing is saved.
                if (userBean == null) {
                    TiDialog.getInstance(OldLoginActivity.this).show("提示", response.getInfo());
                    return;
                }
                // Only these six fields are copied from the response before saving.
                UserInfo userInfo = ObjectFactory.get(UserInfo.class);
                userInfo.uid = userBean.getUid();
                userInfo.mobile = userBean.getMobile();
                userInfo.nickname = userBean.getNickname();
                userInfo.authToken = userBean.getAuth_token();
                userInfo.imToken = userBean.getIm_token();
                userInfo.sex = userBean.getSex();
                UserInfoStore.save(userInfo);
                // With no nickname, the user is sent to ModifyAccountActivity and this screen
                // finishes; otherwise MainActivity opens.
                if (TextUtils.isEmpty(userBean.getNickname())) {
                    ModifyAccountActivity.gotoModifyActivity(OldLoginActivity.this, 1, 0);
                    finish();
                } else {
                    Intent intent = new Intent(OldLoginActivity.this, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the current task, removing this screen and
                    // whatever sits below it, so this branch needs no finish call.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(String message) {
                // Request errors land here and show their message; the user stays on this screen
                // and can try again.
                LoadingDialog.dismiss();
                TiDialog.getInstance(OldLoginActivity.this).show("提示", message);
            }
        });
    }
}
