/*
 * Shows the order pages in a WebView that loads a fixed https page. The user id goes in the query
 * string and the AppConfig token in an Authorization header, and WebAppInterface is exposed to the
 * page as "user". A GIF covers the view until load progress reaches 100. Links on the same https
 * host stay in the WebView, while others go to an external ACTION_VIEW intent. When the page asks
 * for a file, the callback is stored, one gallery image is picked, compressed with Luban and
 * returned as a file Uri. A token is fetched once at start into qiniuToken.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.LoadingDialog;
import com.ralvoria.sayhi.bean.QiuNiuBean;
import com.ralvoria.sayhi.ui.view.activity.mine.js.WebAppInterface;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyOrderActivity2 extends AppCompatActivity {
    WebView webView;
    ImageView loadingImage;
    /**
     * The pending file-chooser callback; onShowFileChooser sets it and uploadImage answers it.
     */
    ValueCallback<Uri[]> filePathCallback;
    /**
     * Filled asynchronously by fetchQiniuToken; it stays null until that request succeeds.
     */
    String qiniuToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order2);
        webView = (WebView) this.findViewById(R.id.webview);
        loadingImage = (ImageView) this.findViewById(R.id.loadingImg);
        // DiskCacheStrategy.SOURCE caches the original GIF data rather than transformed output.
        Glide.with(this)
                .load(R.drawable.icon_webview_loading)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(loadingImage);
        WebSettings webSettings = webView.getSettings();
        //支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置可以支持缩放
        webSettings.setSupportZoom(true);
        //设置是否出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //关闭webview中缩放按钮
        webSettings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //webview开启硬件加速
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            //网页图片是否自动加载  版本 < 4.4 false ; >= 4.4 true
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            //webview关闭硬件加速
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            //网页图片是否自动加载  版本 < 4.4 false ; >= 4.4 true
            webSettings.setLoadsImagesAutomatically(false);
        }
        //1.自适应屏幕大小
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, overview mode zooms out so the page width fits the
        // screen.
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDomStorageEnabled(true);//设置适应Html5的一些方法
        webSettings.setSaveFormData(true);//启用或禁止WebView打开保存表单数据
        webSettings.setSupportMultipleWindows(true);//启用或禁止WebView 在一个Window中最多能开启Window数量
        //启用或禁止应用程序缓存
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes page loads go to the network rather than the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存API
        webSettings.setJavaScriptEnabled(true);//选择是否在WebView里面执行JavaScript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//JS可以打开窗口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//解决https中也能加载http问题
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //去掉滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        //给webview设置焦点,获取键盘
        webView.requestFocus();

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the value 100 hides the GIF, and nothing in this class shows it again on
                // later navigations.
                if (newProgress == 100) {
                    loadingImage.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true below means the app answers this callback itself; a newer request
                // replaces any stored one.
                MyOrderActivity2.this.filePathCallback = filePathCallback;
                pickImage(0);
                return true;
            }
        });
        Map<String, String> requestHeaders = new HashMap<>();
        // Headers passed to loadUrl go with that one request, not with links followed later.
        requestHeaders.put("Authorization", AppConfig.token);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //本站网页在当前webView中显示,其他网页交给浏览器打开
                if (isAppPage(url)) {
                    // false lets the WebView load same-host https pages itself.
                    return false;
                }
                try {
                    // Any other URL, including http on the same host, goes to an external app. If
                    // no app can open it, the link is dropped but still reported as handled.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    //没有可以打开该链接的应用
                }
                return true;
            }
        });

        // "user" is the name under which page scripts reach the bridge, created with the current
        // AppConfig.userId.
        webView.addJavascriptInterface(new WebAppInterface(this, AppConfig.userId), "user");

        // Both the uid query value and the Authorization header are read from AppConfig at this
        // moment.
        webView.loadUrl("https://h5.app.example/views/myorder/index.html?type=android&uid=" + AppConfig.userId, requestHeaders);

        fetchQiniuToken();
    }

    /**
     * Compares scheme and host without regard to case; for example, an http URL on the same host,
     * or one with no scheme where getScheme gives null, returns false.
     */
    private static boolean isAppPage(String url) {
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && "h5.app.example".equalsIgnoreCase(uri.getHost());
    }

    private void fetchQiniuToken() {
        ApiClient.getApi().getQiniuToken()
                .enqueue(new ApiCallback<ApiResponse<QiuNiuBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<QiuNiuBean> response) {
                        // Overwrites qiniuToken on success; an error leaves the previous value.
                        qiniuToken = response.getT().getToken();
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * 监听返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history, and default key handling runs once there
        // is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    public void pickImage(final int type) {
        // Opens a single-selection gallery that uses Glide for thumbnails; the chosen image
        // arrives in onEvent as an ImageRadioResultEvent.
        RxGalleryFinal
                .with(this)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable() {
                    @Override
                    protected void onEvent(Object o) throws Exception {
                        handleResult((ImageRadioResultEvent) o);
                    }

                    protected void handleResult(final ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        // Only a non-null result with a non-empty original path goes on to
                        // compression.
                        if (imageRadioResultEvent != null && imageRadioResultEvent.getResult() != null
                                && !TextUtils.isEmpty(imageRadioResultEvent.getResult().getOriginalPath())) {
                            uploadImage(type, imageRadioResultEvent.getResult().getOriginalPath());
                        }
                    }
                })
                .openGallery();
    }

    /**
     * 压缩图片后回传给网页的文件选择
     *
     * @param path 图片路径
     */
    private void uploadImage(final int type, final String path) {
        // Luban compresses the picked file and reports through the listener, so the page receives
        // the compressed copy, not the original.
        Luban.with(this)
                .load(new File(path))
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        //压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        Uri[] results = new Uri[]{
                                Uri.fromFile(file)
                        };
                        // A one-element array passes the compressed file to the page's file input.
                        filePathCallback.onReceiveValue(results);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //当压缩过程出现问题时调用
                        ToastUtil.showError(MyOrderActivity2.this, "上传图片失败").show();
                        LoadingDialog.dismiss();
                        if (filePathCallback != null) {
                            // null tells the WebView that no file was chosen, and clearing the
                            // field lets a later chooser request start fresh.
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                        }
                    }
                }).launch();
    }
}
