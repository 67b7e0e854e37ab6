/*
 * Shows a level page inside a WebView. onCreate binds the header views through ButterKnife,
 * configures the WebView and loads the page with the session token as an Authorization header and
 * the logged-in user id in the query string. A WebViewClient keeps HTTPS links on the app's own
 * host inside the view and hands every other URL to the system. A WebChromeClient hides the
 * animated loading image once progress reaches 100. The hardware back key and the header back
 * button both step back through WebView history before closing the activity.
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

public class MyleveActivity extends AppCompatActivity {

    /**
     * Both are looked up with findViewById rather than bound, so they exist only after
     * setContentView in onCreate; the progress listener below reads loadingImg.
     */
    WebView webView;
    ImageView loadingImg;

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ig_more)
    ImageButton igMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylevel);
        // Must follow setContentView, because binding looks the header views up in the inflated
        // layout; title and igMore are used right after.
        ButterKnife.bind(this);

        webView = (WebView) this.findViewById(R.id.webview);
        loadingImg = (ImageView) this.findViewById(R.id.loadingImg);
        title.setText("财富等级");
        igMore.setVisibility(View.VISIBLE);

        // Plays the loading GIF, which stays visible until the chrome client reports full
        // progress.
        Glide.with(MyleveActivity.this).load(R.drawable.icon_webview_loading).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(loadingImg);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // API 19 and up renders with a hardware layer and loads images at once; older versions use
        // a software layer with automatic image loading turned off.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webSettings.setLoadsImagesAutomatically(false);
        }

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);//打开本地缓存提供JS调用
        webSettings.setSaveFormData(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE sends every load to the network, so the page always shows current level
        // data.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Mixed-content mode exists only from Lollipop, hence the version guard.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setHorizontalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocus();

        // These headers go only with the initial loadUrl below; navigations the page starts by
        // itself do not carry them.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Authorization", AppConfig.token);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Returning false lets the WebView load HTTPS pages on the app's own host itself;
                // anything else, such as an http link to the same host or any other domain, falls
                // through to an external intent.
                if ("https".equals(uri.getScheme()) && "h5.social-app.example".equals(uri.getHost())) {
                    return false;
                }
                // If no app can handle the URL the exception is swallowed, and returning true
                // still keeps the WebView from loading it.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the final value 100 hides the image; intermediate progress leaves it
                // showing.
                if (newProgress == 100) {
                    loadingImg.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);

            }
        });
        // Exposes WebAppInterface to page scripts under the JavaScript name "user", built with
        // this activity and the logged-in user id.
        webView.addJavascriptInterface(new WebAppInterface(MyleveActivity.this, AppConfig.userId), "user");
        webView.loadUrl("https://h5.social-app.example/views/mylevel/index.html?type=android&uid=" + AppConfig.userId, extraHeaders);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history; otherwise default handling closes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy frees the WebView's internal resources once the activity is going away.
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * The header back button mirrors the hardware back key; the more button opens the help page in
     * CommonWebViewActivity, passing its title and URL as extras.
     */
    @OnClick({R.id.backBtn, R.id.ig_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                if (webView.canGoBack()) {
                    webView.goBack();
                }else{
                    finish();
                }
                break;
            case R.id.ig_more:
                startActivity(new Intent(MyleveActivity.this,CommonWebViewActivity.class)
                        .putExtra("title", "等级说明")
                        .putExtra("url", "https://h5.social-app.example/views/levelHelp.html"));
                break;

        }
    }
}
