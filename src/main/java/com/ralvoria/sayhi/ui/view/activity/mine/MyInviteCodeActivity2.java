/*
 * Hosts the invite web page inside a WebView with JavaScript, DOM storage and zoom enabled, and
 * sends the auth token as an Authorization header on the first load. A JavaScript bridge named
 * "user" wraps the current user. The WebViewClient adds the bridge when navigation goes to an
 * https page on the start page's host, and removes it for other pages. The back key and the back
 * button step through web history before closing the screen. The activity registers with EventBus
 * in onCreate and unregisters in onDestroy, and a RefreshUserBean with its refresh flag set closes
 * it.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.magicwindow.mlink.annotation.MLinkDefaultRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.bean.RefreshUserBean;
import com.ralvoria.sayhi.ui.view.activity.mine.js.WebAppInterface;
import com.ralvoria.socigalgame.joying.basic.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@MLinkDefaultRouter
public class MyInviteCodeActivity2 extends AppCompatActivity {
    WebView webView;
    ImageView loadingView;

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite);
        // A sticky RefreshUserBean posted earlier reaches refreshPage as soon as the activity
        // registers. That handler touches no views, so registering before the views are bound does
        // not matter to it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        webView = (WebView) findViewById(R.id.webview);
        loadingView = (ImageView) findViewById(R.id.loadingImg);
        // The loading GIF stays visible until onProgressChanged reports 100.
        Glide.with(this).load(R.drawable.icon_webview_loading).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(loadingView);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//允许使用js

        //缩放操作
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        //其他细节操作
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            settings.setLoadsImagesAutomatically(true); //支持自动加载图片

        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            settings.setLoadsImagesAutomatically(false);
        }
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(true);  // 保存表单数据
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network, even though app cache is enabled
        // above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);  // 关闭webview中缓存
        settings.setJavaScriptEnabled(true);//设置js可用
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以打开窗口
        // Mixed-content mode exists only from Lollipop. Compatibility mode lets an https page load
        // some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setHorizontalScrollBarEnabled(false);//设置水平滚动条是否显示
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER); //关闭越界回弹效果
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY); //滚动条覆盖在内容之上
        webView.requestFocus(); //加载content时获取焦点

        String  url="https://h5.invite-app.example/views/invitation/index.html?type=android";
        Map<String, String> map = new HashMap<String, String>();
        // The header is attached only to the request made by loadUrl(url, map), not to links the
        // page follows later.
        map.put("Authorization", AppConfig.authToken);
        // The host of the start URL is captured once and compared against every later navigation.
        final String inviteHost = Uri.parse(url).getHost();
        final WebAppInterface userInterface = new WebAppInterface(this, AppConfig.currentUser);

        //防止加载网页时调起系统浏览器//为webview绑定事件监听
        webView.setWebViewClient(new WebViewClient() {
            @Override  //使用webview显示html代码，防止调用系统或者第三方浏览器
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        // Reaching 100 hides the loader, and nothing here shows it again for later pages.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    loadingView.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Returning false keeps every navigation inside this WebView. Before the load proceeds,
        // the bridge is added or removed according to isInvitePage.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isInvitePage(url, inviteHost)) {
                    view.addJavascriptInterface(userInterface, "user");
                } else {
                    view.removeJavascriptInterface("user");
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // An empty title leaves the previous heading in place; a non-empty one replaces
                // it.
                if (!"".equals(view.getTitle())) {
                    MyInviteCodeActivity2.this.title.setText(view.getTitle());
                }

            }
        });
        // The bridge is added before the first load because shouldOverrideUrlLoading is not called
        // for loadUrl itself.
        webView.addJavascriptInterface(userInterface,"user");
        webView.loadUrl(url,map);
    }

    private static boolean isInvitePage(String pageUrl, String inviteHost) {
        if (pageUrl == null || inviteHost == null) {
            return false;
        }
        Uri uri = Uri.parse(pageUrl);
        return "https".equalsIgnoreCase(uri.getScheme()) && inviteHost.equalsIgnoreCase(uri.getHost());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is intercepted only while there is web history to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true; //拦截返回键
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }
    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Because the subscription is sticky, the latest RefreshUserBean posted before registration is
     * delivered as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshPage(RefreshUserBean bean) {
        // When the refresh flag is set the screen closes. In either case, the event is then
        // removed from the sticky cache if it is the cached one, so later registrations don't
        // receive it again.
        if (bean.isIsrefresh()){
            finish();
        }
        RefreshUserBean stickyEvent = EventBus.getDefault().getStickyEvent(RefreshUserBean.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }
}
