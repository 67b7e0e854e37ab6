/*
 * Entry screen that asks for a phone number and routes the user to registration or login. On
 * confirm, the number must be non-empty and exactly 11 characters long. The server is then asked
 * whether the number is registered. Code 1001 opens RegistActivity and code 1002 opens
 * OldLoginActivity, and both receive the number under the extra "num". The pending request is held
 * in a CompositeDisposable that is cleared on destroy.
 */
package com.ralvoria.sayhi.sayhi.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.LoadingDialog;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil;
import com.ralvoria.sayhi.widget.ClearEditText;
import com.ralvoria.sayhi.sayhi.widget.dialog.TiDialog;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.confrim)
    LinearLayout confrim;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.dived)
    LinearLayout dived;
    @BindView(R.id.input_phone)
    ClearEditText inputPhone;

    /**
     * A static flag shared by all instances. onCreate resets it to false each time this screen is
     * created.
     */
    public static boolean INVALID;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        INVALID = false;
        // Called before setContentView so that the layout is inflated with the adjusted density.
        DensityUtil.setCustomDensity(this, getApplication(),667,"height");
        setContentView(R.layout.activity_sayhi_login);
        ButterKnife.bind(this);

    }

    /**
     * No NEW_TASK flag is added, so the given context is expected to be an Activity.
     */
    public static void gotoLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onDestroy() {
        // clear disposes the pending check, so its callbacks do not run after the screen is gone.
        disposables.clear();
        super.onDestroy();
    }

    @OnClick(R.id.confrim)
    public void onViewClicked() {
        // Only emptiness and length are checked, not digits, so "1234567890a" passes here. An
        // empty input and a wrong length show the same dialog.
        if (!TextUtils.isEmpty(inputPhone.getText().toString())) {
            if (inputPhone.getText().toString().length() == 11) {
                LoadingDialog.show(this);
                // subscribeOn applies to the source wherever it appears in the chain, so the
                // request runs on io and the result is handled on the main thread.
                disposables.add(ApiClient.getService().checkRegisterMobile(inputPhone.getText().toString()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<ApiResponse>() {
                            @Override
                            public void accept(ApiResponse apiResponse) throws Exception {
                                LoadingDialog.dismiss();
                                // Code 1001 means the number is unregistered and 1002 means it is
                                // registered. Any other code is shown as a bare number in a long
                                // toast.
                                switch (apiResponse.getCode()) {
                                    case 1001://未注册
                                        regist();
                                        break;
                                    case 1002://注册过
                                        login();
                                        break;
                                    default:
                                        Toast.makeText(getApplicationContext(), String.valueOf(apiResponse.getCode()), Toast.LENGTH_LONG).show();
                                        break;
                                }
                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed request only dismisses the dialog and shows the error
                                // message; the user can tap confirm again.
                                LoadingDialog.dismiss();
                                ToastUtil.error(LoginActivity.this, throwable.getMessage()).show();
                            }
                        }));
            } else {
                TiDialog.getInstance(this).show("通知", "请填入正确的手机号");
            }
        } else {
            TiDialog.getInstance(this).show("通知", "请填入正确的手机号");
        }
    }


    private void login() {
        Intent intent = new Intent(this, OldLoginActivity.class);
        // Reads the field again at this point, so edits made while the check was pending are what
        // the next screen receives.
        intent.putExtra("num",inputPhone.getText().toString());
        startActivity(intent);
    }

    private void regist() {
        Intent intent = new Intent(this, RegistActivity.class);
        intent.putExtra("num",inputPhone.getText().toString());
        startActivity(intent);
    }
}
