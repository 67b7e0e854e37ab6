package com.ralvoria.sayhi.ui.view.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.ui.view.activity.login.LoginActivity;
import com.ralvoria.sayhi.ui.view.activity.login.RegisteActivity;

/**
 * Landing screen with register and login entries. launch starts it from any Context, and click
 * dispatches on the tapped view's id to LoginActivity or RegisteActivity.
 */
public class SplashActivity_New extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splah_new);
        ButterKnife.bind(this);
    }


    public static void launch(Context context) {
        final Intent intent = new Intent(context, SplashActivity_New.class);
        context.startActivity(intent);
    }


    @OnClick({R.id.regisTv, R.id.loginTv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.loginTv:
                LoginActivity.start(mContext);
                break;
            case R.id.regisTv:
                RegisteActivity.start(this, 0);
                break;
        }
    }
}
