/*
 * Shows a web page inside the app: the address comes from the launch extras or the saved state,
 * and an animated loading image and a back button stay up until a page finishes. onCreate resolves
 * the URL and binds the views, then setupWebView sets up the settings, the clients and the
 * JavaScript bridge before it loads the page. A subscribed payment-success event of one type
 * reloads the page. The chat room callbacks close the screen and show the reason as a toast only
 * while the activity is resumed.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.activi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.ChatRoomCallback;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.ui.event.PaySuccessEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.activi.bridge.ActivityJsBridge;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class HuodongActivity extends BaseActivity implements ChatRoomCallback{

	@BindView(R.id.webview)
	WebView mWebView;
	@BindView(R.id.loadingTv)
	TextView loadingTv;
	@BindView(R.id.activity_loading)
	ImageView loadingView;
	@BindView(R.id.activity_back)
	ImageView backView;

	/**
	 * The page address. It is "" when no extras are passed, it is saved across recreation, and its
	 * host is what shouldOverrideUrlLoading compares links against.
	 */
	String url;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the same "url" key that onCreate reads back, so the two keys must stay in
		// step.
		outState.putString("url", url);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activitive);
		ButterKnife.bind(this);
		// A fresh launch reads the intent extras and a recreation reads the saved bundle; both
		// fall back to "" when the key is missing.
		if (null == savedInstanceState) {
			Bundle extras = getIntent().getExtras();
			url = extras == null ? "" : extras.getString("url","");
		}else {
			url = savedInstanceState.getString("url","");
		}

		// onPageFinished hides this animated loading image again.
		Glide.with(this)
				.load(Integer.valueOf(R.drawable.icon_webview_loading))
				.asGif()
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(loadingView);

		backView.setOnClickListener(view -> {
			HuodongActivity.this.finish();
		});
		// Must run after ButterKnife.bind and after url is set, because setupWebView uses mWebView
		// and ends by loading url.
		setupWebView();
	}
	
	/**
	 * Put the page address in the bundle under "url"; a null bundle opens the screen with an empty
	 * URL.
	 */
	public static void start(Context context,Bundle bundle){
		Intent intent = new Intent(context,HuodongActivity.class);
		if(bundle!=null){
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}
	
	@Subscribe
	public void onRecivedPaySuccessEvent(PaySuccessEvent event){
		// Only type 11 reloads the current page; every other type is ignored.
		switch (event.getType()) {
		case 11:
			mWebView.reload();
			break;
		}
	}

	private void setupWebView() {
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		// On API 19 and above the view draws on a hardware layer and loads images right away;
		// older versions use a software layer and do not load images automatically.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			webSettings.setLoadsImagesAutomatically(true);
		} else {
			mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			webSettings.setLoadsImagesAutomatically(false);
		}

		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setSaveFormData(true);
		webSettings.setSupportMultipleWindows(true);
		webSettings.setAppCacheEnabled(true);
		// LOAD_NO_CACHE sends every load to the network, even though the app cache is enabled on
		// the line above.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// On API 21 and above, compatibility mode lets an HTTPS page load some HTTP content.
		if(Build.VERSION.SDK_INT >= 21){
			mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.requestFocus();
		Map<String, String> map = new HashMap<>();
		map.put("Authorization", AppConfig.token);
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				String host = Uri.parse(url).getHost();
				// The parameter url hides the field, so the starting page is reached through
				// HuodongActivity.this.url.
				if (host != null && host.equalsIgnoreCase(Uri.parse(HuodongActivity.this.url).getHost())) {
					return false;
				}
				// If no app can open the link, the exception is swallowed and the link still
				// counts as handled, so nothing happens.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					// 无可处理的应用
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// This runs after every finished page, reloads included, and nothing here shows
				// the two views again.
				loadingView.setVisibility(View.GONE);
				backView.setVisibility(View.GONE);
			}

		});

		mWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				// Shows the alert text as a toast, then hands on to the default handling.
				ToastUtil.makeAlert(mContext, message).show();
				return super.onJsAlert(view, url, message, result);
			}
		});

		// A transparent colour plus zero alpha on the background drawable lets the views behind
		// show through until the page paints.
		mWebView.setBackgroundColor(0x00000000);
		mWebView.getBackground().setAlpha(0);
		// Scripts reach the bridge as the global object "user", for example user.getToken(). It is
		// added before loadUrl so that the first page can see it.
		mWebView.addJavascriptInterface(new ActivityJsBridge(this),"user");
		mWebView.loadUrl(url);
	}

	@Override
	public void onHostLeave(String reason) {
		// The toast appears only while resumed (isResume comes from the base class), but the
		// screen finishes either way.
		if(isResume){
			ToastUtil.makeText(mContext, reason).show();
		}
		finish();
	}

	@Override
	public void onShutOffMember(int chatId, String reason) {
		// Acts only when the shut-off member is the current user; a shut-off of anyone else is
		// ignored.
		if(AppConfig.uid==chatId){
			if(isResume){
				ToastUtil.makeText(mContext, reason).show();
			}
			finish();
		}
	}
}
