/*
 * Gives page JavaScript three calls: read the session token from AppConfig, finish the host
 * activity, and open the recharge screen for a result with the host activity as the caller.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.activi.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.sayhi.ui.view.activity.wallet.Wallet_DiRechargeActivity;

public class ActivityJsBridge {

	private Activity activity;

	public ActivityJsBridge(Activity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public String getToken(){
		return AppConfig.token;
	}

	@JavascriptInterface
	public void close(){
		activity.finish();
	}
	
	@JavascriptInterface
	public void recharge(){
		Wallet_DiRechargeActivity.startForResult(activity, 1, 9);
	}
}
