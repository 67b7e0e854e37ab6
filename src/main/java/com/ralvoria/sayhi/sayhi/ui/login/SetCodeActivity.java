/*
 * Last sign-up step: takes the phone number and SMS code from RegistActivity, reads a password,
 * and registers the account. On a response that carries user data, it stores the auth token, sex
 * and uid through UserInfoStore and starts ChooseDataActivity in a fresh task. A tappable
 * user-agreement link is appended to the warn text and opens UserproActivity.
 */
package com.ralvoria.sayhi.sayhi.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.bean.ResgistBean;
import com.ralvoria.sayhi.widget.ClearEditText;
import com.ralvoria.sayhi.ui.view.activity.login.UserproActivity;
import com.ralvoria.sayhi.util.UserInfoStore;
import com.ralvoria.socigalgame.joying.basic.util.ObjectFactory;
import com.ralvoria.socigalgame.joying.basic.UserInfo;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

public class SetCodeActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.phone)
    LinearLayout phone;
    @BindView(R.id.password)
    ClearEditText password;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.warn)
    TextView warn;
    @BindView(R.id.confirm)
    LinearLayout confirm;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Set from the "num" and "code" extras that RegistActivity puts on the intent. Both are sent
     * unchanged on confirm.
     */
    private String num;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sayhi_set_code);
        ButterKnife.bind(this);
        num = getIntent().getStringExtra("num");
        code = getIntent().getStringExtra("code");
        SpannableString string = new SpannableString("用户协议");
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);

                ds.setColor(Color.BLACK);
                ds.setUnderlineText(true);      //设置下划线
            }

            @Override
            public void onClick(View widget) {
                startActivity(new Intent(SetCodeActivity.this, UserproActivity.class));
            }
        };
        // The span covers the whole appended string, from index 0 up to its length.
        string.setSpan(clickableSpan, 0, "用户协议".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        warn.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        // append keeps the text warn already has, so the link ends up after it.
        warn.append(string);
        warn.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件

    }

    @OnClick({R.id.back, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                // Shown before the request and dismissed in both callbacks.
                LoadingDialog.show(this);
                // The password text is sent without local checks, so an empty field still makes a
                // request. The last argument is an empty string.
                ApiClient.getInstance().registerWithImei(num, password.getText().toString(), code, "").enqueue(new ApiCallback<ApiResponse<ResgistBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<ResgistBean> result) {
                        LoadingDialog.dismiss();
                        // User data is saved only when the payload is present. Without a payload
                        // the toast still shows, and the return below keeps the user on this
                        // screen.
                        if (result.getT()!=null) {
                            // The instance from ObjectFactory gets these three fields overwritten
                            // and is then passed to UserInfoStore.save.
                            UserInfo userInfo = ObjectFactory.get(UserInfo.class);
                            userInfo.authToken = result.getT().getAuth_token();
                            userInfo.sex = result.getT().getSex();
                            userInfo.uid = result.getT().getUid();
                            UserInfoStore.save(userInfo);
                        }
                        ToastUtil.success(getApplicationContext(), result.getInfo()).show();
                        if (result.getT() == null) {
                            return;
                        }
                        //登陆成功
                        Intent intent = new Intent(SetCodeActivity.this, ChooseDataActivity.class);
                        intent.putExtra("head", result.getT().getHead());
                        intent.putExtra("nickname", result.getT().getNickname());
                        // NEW_TASK with CLEAR_TASK drops the existing back stack, so back cannot
                        // return to the sign-up screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(String message) {
                        // On error only a toast appears, and the user can tap confirm again.
                        LoadingDialog.dismiss();
                        ToastUtil.error(getApplicationContext(), message).show();
                    }
                });
                break;
        }
    }
}
