/*
 * Shows the user agreement page in a WebView, with an animated GIF displayed until the page
 * reports full progress. Navigation to https links on the app's API host stays inside the WebView;
 * any other link is handed to the system with ACTION_VIEW. Page scripts get a WebAppInterface
 * under the name "user", and the back key walks the WebView history before leaving the activity.
 */
package com.ralvoria.sayhi.ui.view.activity.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.mine.js.WebAppInterface;
import com.ralvoria.socigalgame.joying.basic.AppConfig;

import java.util.HashMap;

public class UserproActivity extends AppCompatActivity {

    WebView webView;
    ImageView loadingImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_pro);
        webView = (WebView) findViewById(R.id.webview);
        loadingImg = (ImageView) findViewById(R.id.loadingImg);
        // The drawable resource id is loaded as a GIF; DiskCacheStrategy.SOURCE caches the
        // original data rather than transformed results.
        Glide.with(this)
                .load(Integer.valueOf(R.drawable.icon_webview_loading))
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(loadingImg);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true); //启用内置缩放控件
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放按钮

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 判断>=4.4的版本，一般采用硬件加速层
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webSettings.setLoadsImagesAutomatically(true);
        } else {// 采用软件加速层
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webSettings.setLoadsImagesAutomatically(false);
        }

        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);    // 启用DOM存储
        webSettings.setSaveFormData(true);         // 保存表单数据
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);      // 是否使用缓存
        // LOAD_NO_CACHE makes each load go to the network instead of using cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setJavaScriptEnabled(true);

        //允许js弹出网页
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // setMixedContentMode exists only from API 21, hence the guard; compatibility mode lets an
        // https page load some http subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setHorizontalScrollBarEnabled(false);// 隐藏水平滚动条
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);  //	取消网页的覆盖滚动效果
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocus();

        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", AppConfig.authorization);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only https URLs on the API host return false, which lets the WebView load them
                // itself; every other URL returns true after an external app is tried, so it does
                // not load in this view. If no app can handle the link, the exception is swallowed
                // and the tap does nothing.
                Uri uri = Uri.parse(url);
                if ("https".equals(uri.getScheme()) && "api.app.example".equals(uri.getHost())) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

                // progress runs from 0 to 100; the loader is hidden on the first completed load
                // and is never shown again for later pages.
                if (progress == 100) {
                    loadingImg.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, progress);

            }
        });

        // WebAppInterface receives this activity and the value of AppConfig.userId at creation;
        // page scripts reach it as window.user.
        webView.addJavascriptInterface(new WebAppInterface(UserproActivity.this, AppConfig.userId), "user");
        webView.loadUrl("https://api.app.example/h5/agreement");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through pages visited inside the WebView; only when there is no history left
        // does the default handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();   //后退
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy releases the WebView's internal resources; the null check covers a view that was
        // never assigned.
        if (webView != null)
            webView.destroy();
    }
}
