/*
 * Shows a web page whose address, title, share link and share text come from the launching
 * Intent's extras, and closes with an error toast when no address is given. onCreate does all
 * setup in one pass: a looping GIF covers the page until loading reaches 100%, and the navigation
 * bar gains a share action when the share text and link are both present. The WebView is then
 * configured, given a JavaScript bridge, and loaded with an Authorization header. Links on the
 * starting page's host stay in the WebView, and other links go to external apps. Both back paths
 * walk the WebView history before finishing, and onDestroy releases the WebView.
 */
package com.ralvoria.sayhi.ui.view.activity.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.js.WebAppInterface;
import com.ralvoria.sayhi.util.OneKeyShareHelper;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.util.ObjectFactory;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用窗口：包括加载web。
 */
public class CommonWebViewActivity extends BaseActivity {



    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.bottom_button)
    Button mBottomButton;
    /**
     * These start as empty strings, but getStringExtra returns null for a missing extra, so after
     * onCreate each may be null. The code below tests them with TextUtils.isEmpty, which treats
     * null and "" alike.
     */
    String shareUrl = "";
    String title = "";
    String url = "";
    String content = "";
    ImageView loadingView;

    @BindView(R.id.navigation_right_text)
    TextView navigation_right_text;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        ButterKnife.bind(this);
        // The loading image is looked up by id rather than bound, and it stays on screen until
        // onProgressChanged reports 100.
        loadingView = (ImageView) findViewById(R.id.loadingImg);
        Glide.with(this)
                .load(R.drawable.icon_webview_loading)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(loadingView);
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            shareUrl = getIntent().getStringExtra("share_url");
            title = getIntent().getStringExtra("title");
            content = getIntent().getStringExtra("content");
        }
        setNaviTitle(title);
        if (TextUtils.isEmpty(url)) {
            ToastUtil.error(mContext, "地址为空").show();
            finish();
        }

        Drawable nav_up = getResources().getDrawable(R.drawable.ic_web_share);
        // setCompoundDrawables draws a drawable using the bounds it already has, so the share icon
        // is given its intrinsic size here; without bounds it would not show.
        nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
        // The share action shows only when both the share text and the share link are non-empty;
        // for example, content "x" with a null share_url hides it.
        navigation_right_text.setVisibility((TextUtils.isEmpty(content) || TextUtils.isEmpty(shareUrl)) ? View.GONE : View.VISIBLE);
        navigation_right_text.setCompoundDrawables(nav_up, null, null, null);
        navigation_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty title or content falls back to "sayHi活动". A success or error result
                // shows a toast, and a cancel does nothing.
                OneKeyShareHelper.shareViaOneKey(mContext, TextUtils.isEmpty(title) ? "sayHi活动" : title,
                        TextUtils.isEmpty(content) ? "sayHi活动" : content,
                        shareUrl, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                ToastUtil.success(mContext, "分享成功").show();
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                ToastUtil.error(mContext, "分享失败").show();
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {

                            }
                        });
            }
        });
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); //支持js

        webSettings.setSupportZoom(true);          //支持缩放
        webSettings.setBuiltInZoomControls(true);  //启用内置缩放装置
        webSettings.setDisplayZoomControls(false); //禁用用户界面缩放控件
        // API 19 and later render the WebView on a hardware layer and load images automatically;
        // older versions use a software layer and do not load images automatically.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webSettings.setLoadsImagesAutomatically(false);
        }

        // 使用网页中的viewport
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);          //自动适应屏幕大小
        webSettings.setDomStorageEnabled(true);             //支持DOM存储
        webSettings.setSaveFormData(true);                  //保存表单数据
        webSettings.setSupportMultipleWindows(true);        //支持多窗口
        webSettings.setAppCacheEnabled(true);               //启用缓存
        // LOAD_NO_CACHE fetches every resource from the network rather than from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持https访问http图片或者http访问https图片-解决部分混合内容不显示图片
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets a secure page load some insecure content, such as images. It
            // is set only from API 21, where this setter exists.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //强制隐藏hortizonal scrollbar：
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);//去除滚动阴影
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.requestFocus();

        // This header map is passed only to the initial loadUrl call below.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", AppConfig.token);
        // 网页中通过 "user" 访问当前用户
        mWebView.addJavascriptInterface(new WebAppInterface(this, AppConfig.userId), "user");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself, which happens only when
                // the link's host equals the starting url's host, ignoring case, so a different
                // path on the same host stays inside. A link with no host, such as a mailto: or
                // tel: URI, or a link to a different host, is handed to an app through
                // ACTION_VIEW. True is then returned so the WebView does not load it, and if no
                // app can handle it the exception is dropped.
                String host = Uri.parse(url).getHost();
                if (host != null && host.equalsIgnoreCase(Uri.parse(CommonWebViewActivity.this.url).getHost())) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // 无可处理的应用
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading GIF is hidden when progress reaches 100; nothing here shows it again
                // for later pages.
                if (newProgress == 100) {
                    loadingView.setVisibility(View.GONE);

                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.loadUrl(url, headers);

        // The bottom button appears only when the "bottom_show" extra is true, and its label comes
        // from "bottom_text". Each tap sets the stored "key_first_publish_play" flag to false and
        // starts the Intent passed in "start_intent".
        if (getIntent().getBooleanExtra("bottom_show", false)) {
            mBottomButton.setVisibility(View.VISIBLE);
            mBottomButton.setText(getIntent().getStringExtra("bottom_text"));
            mBottomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ObjectFactory.putBoolean("key_first_publish_play", false);
                    startActivity((Intent) getIntent().getParcelableExtra("start_intent"));
                }
            });
        } else {
            mBottomButton.setVisibility(View.GONE);
        }
    }


    /**
     * System back steps through the WebView history first and finishes the activity only when
     * there is no earlier page; the toolbar back button below does the same.
     */
    @Override
    public void onBackPressed() {
        // webview back
        if (mWebView.canGoBack()) {
            mWebView.goBack();// 返回前一个页面
        } else {
            finish();
        }
    }

    @OnClick(R.id.navigation_back)
    public void onViewClicked() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }


    /**
     * After the superclass teardown the WebView is destroyed to release its resources and the
     * field is nulled. The null check skips this when the field is already null, which is the
     * state the view binding's unbind leaves it in.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }
}
