/*
 * Shows one web page inside a lazily created fragment. The lazy view callback configures a
 * WebView, starts an animated loading image, and loads the page with the uid in the query string
 * and the stored token in an Authorization header. A WebViewClient keeps links on the page's own
 * https host inside the WebView and sends other links to an external app. A WebChromeClient hides
 * the loading image at full progress. A bridge named "user" exposes a WebAppInterface to page
 * scripts, and the WebView is destroyed with the fragment.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.mine.js.WebAppInterface;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.shizhefei.fragment.LazyFragment;

import java.util.HashMap;
import java.util.Map;

public class FoundFragment extends LazyFragment {

    private static final String FIND_PAGE_URL = "https://h5.webapp.example/views/find/index.html";
    /**
     * Computed once from the constant URL and compared case-insensitively against each clicked
     * link's host.
     */
    private static final String FIND_PAGE_HOST = Uri.parse(FIND_PAGE_URL).getHost();

    WebView webView;
    ImageView loadingView;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.farment_found);
        webView = (WebView) findViewById(R.id.webview);
        loadingView = (ImageView) findViewById(R.id.loadingImg);
        Glide.with(this).load(Integer.valueOf(R.drawable.icon_webview_loading)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(loadingView);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // API 19 and later draw with a hardware layer and load images at once; older versions use
        // a software layer and do not auto-load images.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            settings.setLoadsImagesAutomatically(true);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            settings.setLoadsImagesAutomatically(false);
        }
        settings.setUseWideViewPort(true);
        // 设置WebView是否使用预览模式加载界面。
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);

        settings.setSaveFormData(true);

        // 设置为true的时候支持JS打开新窗口
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocus();
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Authorization", AppConfig.token);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Returning false lets the WebView load the link itself, and this happens only for
                // https links on the page's own host; for example, an http link to that same host
                // still leaves the app.
                if ("https".equalsIgnoreCase(uri.getScheme())
                        && FIND_PAGE_HOST.equalsIgnoreCase(uri.getHost())) {
                    return false;
                }
                try {
                    // When no app can handle the link, the exception is caught and true is still
                    // returned, so the tap does nothing.
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    // no application on the device can open this link
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    loadingView.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.addJavascriptInterface(new WebAppInterface(getActivity(), AppConfig.uid), "user");
        webView.loadUrl(FIND_PAGE_URL + "?type=android&uid=" + AppConfig.uid, extraHeaders);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is set only in onCreateViewLazy, so it is null if the fragment is destroyed
        // before its lazy view was created.
        if(webView!=null){
            webView.destroy();
        }
    }
}
