/*
 * Shows the current user's coupon list web page in a WebView, under a title bar with a back button
 * and a help button. onCreate sets up the WebView (JavaScript, zoom, wide viewport, network-only
 * loading) and keeps pages on the app's HTTPS host inside the view, handing any other URL to the
 * system. It hides a GIF loading image at full progress, exposes a JavaScript object named "user",
 * and loads the list page with a token header and the user id. Both back paths step through the
 * WebView history before closing the screen, and onDestroy destroys the WebView.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.common.CommonWebViewActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.js.WebAppInterface;
import com.ralvoria.socigalgame.joying.basic.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * App的H5优惠券界面
 */

public class CouponActivity extends AppCompatActivity {

    /**
     * A URL stays inside the WebView only if it uses https with exactly this host, compared
     * case-insensitively. For example, http on this host, or any subdomain of it, goes to the
     * system instead.
     */
    private static final String H5_HOST = "h5.webapp.example";

    /**
     * ImageView自定义属性，用于返回界面，如果有上一个缓存，则返回上一个，否则就关闭。
     */
    @BindView(R.id.backBtn)
    ImageView backBtn;
    /**
     * TextView自定义属性，用于显示当前的页面标题。
     */
    @BindView(R.id.title)
    TextView title;
    /**
     * ImageButton，用于显示优惠券说明界面。
     */
    @BindView(R.id.ig_more)
    ImageButton igMore;

    /**
     * 当前界面使用的WebView
     */
    WebView webView;
    /**
     * webView的加载页面ImageView
     */
    ImageView loadingImageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        // These two views are looked up by hand rather than bound, and they exist only after
        // setContentView.
        webView = (WebView) findViewById(R.id.webview);
        loadingImageView = (ImageView) findViewById(R.id.loadingImg);

        title.setText("优惠券");
        igMore.setVisibility(View.VISIBLE);
        // The GIF plays until page progress reaches 100. With SOURCE, Glide keeps the original GIF
        // data in its disk cache.
        Glide.with(this).load(R.drawable.icon_webview_loading).asGif().
                diskCacheStrategy(DiskCacheStrategy.SOURCE).into(loadingImageView);


        // 界面一些特殊的设置
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 是否允许 支持缩放
        webSettings.setSupportZoom(true);
        // 内置的缩放控件
        webSettings.setBuiltInZoomControls(true);
        // 隐藏缩放控件
        webSettings.setDisplayZoomControls(false);
        // From KitKat on, the WebView draws on a hardware layer and loads images at once. Older
        // versions draw in software and do not load images automatically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // 使用硬件加速
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            // 使用单一线程软件加速
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webSettings.setLoadsImagesAutomatically(false);
        }

        // fixing pages too big
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);

        // Each load is fetched from the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Mixed content mode exists from API 21 on. Compatibility mode lets an HTTPS page load
        // some plain-HTTP subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 滚动条相关设置
        webView.setHorizontalScrollBarEnabled(false);// 水平不显示
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);// view不能拉动
        webView.setScrollBarStyle(0);// 滚动条覆盖在内容之上

        webView.requestFocus();
        Map<String, String> headers = new HashMap<String, String>();
        // The header map is passed only to the initial loadUrl below. Pages the WebView opens
        // later through links are requested without it.
        headers.put("Authorization", AppConfig.token);
        // 本站网址由WebView自行加载，其他网址交由系统打开
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Returning false lets the WebView load the URL itself; returning true means the
                // app has dealt with it.
                if ("https".equalsIgnoreCase(uri.getScheme()) && H5_HOST.equalsIgnoreCase(uri.getHost())) {
                    return false;// 默认返回FALSE
                }
                // If no app can open the URL, the exception is ignored and true is still returned,
                // so the tap does nothing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    // 没有可以打开该网址的应用
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The image is hidden the first time any page reaches 100 and is never shown again
                // for later pages.
                if (newProgress == 100)
                    loadingImageView.setVisibility(View.GONE);
                super.onProgressChanged(view, newProgress);
            }
        });
        // 添加JS接口
        webView.addJavascriptInterface(new WebAppInterface(this, AppConfig.userId), "user");

        // The uid query value and the Authorization header both come from AppConfig as it stands
        // when onCreate runs. For user id 42, the URL ends in uid=42.
        webView.loadUrl("https://h5.webapp.example/views/couponlist/index.html?type=android&uid=" + AppConfig.userId, headers);

    }

    /**
     * 点击返回按键判断当前的webView是否有了返回界面，如果有就返回，否则执行默认操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key steps one page back in the WebView history. Only when there is no
        // earlier page does the default handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关闭当前界面时要销毁当前的webView
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destroy the WebView must not be used again; the field still points to it.
        if (webView != null)
            webView.destroy();
    }

    @OnClick({R.id.backBtn, R.id.ig_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                // Follows the same rule as the hardware back key: go back in history if possible,
                // otherwise close the screen.
                if (webView.canGoBack())
                    webView.goBack();
                else
                    finish();
                break;
            case R.id.ig_more:
                // The help page opens in a separate CommonWebViewActivity, which receives its
                // title and address as the "title" and "url" extras.
                startActivity(new Intent(this, CommonWebViewActivity.class)
                        .putExtra("title", "优惠券说明")
                        .putExtra("url", "https://h5.webapp.example/views/couponHelp.html"));

                break;
        }
    }
}
