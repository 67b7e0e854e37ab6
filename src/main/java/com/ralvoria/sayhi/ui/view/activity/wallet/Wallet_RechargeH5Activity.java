/*
 * Shows a web page inside the app. The activity reads the "url" extra and closes with an error
 * toast when it is empty. Otherwise it loads the page in a WebView with JavaScript and DOM storage
 * on and no cache, sending the user's token as an Authorization header. Back, whether by the key
 * or by the navigation arrow, first steps back through the WebView's own history and leaves the
 * screen only when there is none. The WebView is destroyed together with the activity.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The recharge terms page: loads the "url" that Wallet_RechargeActivity takes from recharge/mine.
 */
public class Wallet_RechargeH5Activity extends BaseActivity {

    @BindView(R.id.navigation_title)
    TextView title;
    @BindView(R.id.newer_instruction_web_view)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife binds, because binding looks up the title
        // and WebView by id in it.
        setContentView(getPageLayout());
        ButterKnife.bind(this);
        title.setText(getPageTitle());

        String url = getIntent().getStringExtra("url");
        // A null or empty url ends the screen. The return is needed so none of the WebView set-up
        // runs on an activity that is already finishing.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.error(mContext, "地址为空").show();
            finish();
            return;
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // With LOAD_NO_CACHE every load goes to the network, so each opening shows the page as it
        // is now.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load each link itself instead of handing it to
                // another app, so the pages stay in this WebView's back history.
                return false;
            }
        });

        // The token is passed as an extra header on this load call.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", AppConfig.token);
        webView.loadUrl(url, headers);
    }

    /**
     * Subclasses may override the layout and title, but their layout must still hold the ids bound
     * above.
     */
    protected int getPageLayout() {
        return R.layout.activity_wallet_recharge_h5;
    }

    protected String getPageTitle() {
        return "充值协议";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the WebView has no history left, the key falls through to the default handling,
        // which leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.navigation_back)
    void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }
}
