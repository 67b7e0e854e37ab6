/*
 * Exposes Android screens and actions to JavaScript running in a WebView. Each
 * @JavascriptInterface method can be called by the page script, and MyOrderActivity2 registers an
 * instance under the name "user". Each call does one of four things: it opens another screen
 * through the held activity, parses a payment JSON with Gson and hands it to PaymentHelper,
 * fetches an invite code and opens a share sheet, or posts a ShowBean event on the default
 * EventBus. Bridge calls arrive on a WebView thread, so share switches to the main thread before
 * it creates toasts.
 */
package com.ralvoria.sayhi.ui.view.activity.mine.js;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.Gson;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.bean.InviteCodeData;
import com.ralvoria.sayhi.bean.OrderPayData;
import com.ralvoria.sayhi.bean.ShowBean;
import com.ralvoria.sayhi.util.OneKeyShareHelper;
import com.ralvoria.sayhi.util.PaymentHelper;
import com.ralvoria.sayhi.ui.view.activity.chat.NimChatOrderActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.FansActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.FollowerActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.NewUserCenterActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.Review.IdCardReviewActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.Wallet_RechargeActivity;
import com.ralvoria.sayhi.wxapi.WXPayEntryActivity;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

public class WebAppInterface {
    /**
     * 用于与JavaScript交互
     */
    private Activity activity;
    /**
     * Set once by the constructor and read only by goexamine. contact, pay and goingHomePage
     * declare their own userId parameter, which hides this field.
     */
    private int userId;

    public WebAppInterface(Activity activity, int user_id) {
        this.activity = activity;
        this.userId = user_id;
    }

    /**
     * Reads the static AppConfig.token at call time, so the page gets the value current when it
     * asks.
     */
    @JavascriptInterface
    public String getToken() {
        return AppConfig.token;
    }

    @JavascriptInterface
    public void goingChatRoom(int roomId) {
        GoingChatRoomActivity.start(activity, roomId);
    }

    @JavascriptInterface
    public void contact(int userId) {
        // No chat opens when the id equals AppConfig.userId; for example,
        // contact(AppConfig.userId) does nothing.
        if (userId != AppConfig.userId) {
            NimChatOrderActivity.launch(activity, userId);
        }
    }

    @JavascriptInterface
    public void recharge() {
        Wallet_RechargeActivity.startForResult(activity, 1, 9);
    }

    @JavascriptInterface
    public void pay(String json, int userId) {
        // pay and gopay parse the same OrderPayData shape, and malformed JSON makes Gson throw out
        // of the bridge call.
        OrderPayData bean = new Gson().fromJson(json, OrderPayData.class);
        // The constant is the receiver, so a null pay_type goes to the else branch instead of
        // throwing. Type "3" never reaches PaymentHelper; it shows the success toast and then
        // opens a chat with the userId argument.
        if ("3".equalsIgnoreCase(bean.getPay_type())) {
            ToastUtil.showSuccess(activity, "余额支付完成").show();
            contact(userId);
        } else {
            WXPayEntryActivity.payResultCode = 10;
            new PaymentHelper().startPay(activity, bean);
        }
    }

    @JavascriptInterface
    public void goingHomePage(int userId) {
        // The profile id travels as an int under the key "uid", the same key goexamine uses.
        Bundle bundle = new Bundle();
        bundle.putInt("uid", userId);
        NewUserCenterActivity.start(activity, bundle);
    }

    @JavascriptInterface
    public void goexamine() {
        Bundle bundle = new Bundle();
        // Uses the constructor's userId field, not a value sent by the page.
        bundle.putInt("uid", userId);
        IdCardReviewActivity.start(activity, bundle);
    }

    @JavascriptInterface
    public void goFollowing(int uid) {
        FollowerActivity.start(activity, uid);
    }

    @JavascriptInterface
    public void goFollower(int uid) {
        FansActivity.start(activity, uid);
    }

    @JavascriptInterface
    public void gopay(String json) {
        // Same flow as pay, except the type "3" branch only shows the toast and opens no chat.
        OrderPayData bean = new Gson().fromJson(json, OrderPayData.class);
        if ("3".equalsIgnoreCase(bean.getPay_type())) {
            ToastUtil.showSuccess(activity, "余额支付完成").show();
        } else {
            WXPayEntryActivity.payResultCode = 10;
            new PaymentHelper().startPay(activity, bean);
        }
    }

    @JavascriptInterface
    public void share() {
        // Requests the invite code on an io thread and delivers onSuccess or onErrors on the main
        // thread, where the share sheet and toasts are created.
        ApiClient.getInstance().getInviteCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<InviteCodeData>>() {
                    @Override
                    public void onSuccess(ApiResponse<InviteCodeData> response) {
                        // The returned shareUrl is appended to a fixed https host prefix, so it is
                        // used as a path on that host.
                        String shareUrl = "https://h5.app.example" + response.getT().shareUrl;
                        String shareText = "我在SayHi发现了一个宝宝,大家快来围观！";
                        String title = "sayhi";
                        // Only completion and error give feedback; a cancelled share shows
                        // nothing.
                        OneKeyShareHelper.shareViaOneKey(activity, title, shareText, shareUrl, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                ToastUtil.showSuccess(activity, "分享成功").show();
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                ToastUtil.showError(activity, "分享失败").show();
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {

                            }
                        });
                    }

                    @Override
                    public void onErrors(String message) {
                        // When the code cannot be fetched, a warning toast appears and no share
                        // sheet opens.
                        ToastUtil.showWarning(activity, "获取邀请码失败").show();
                    }
                });
    }

    @JavascriptInterface
    public void backPage() {
        // Finishes whichever activity was passed to the constructor, such as MyOrderActivity2.
        activity.finish();
    }

    @JavascriptInterface
    public void hideNavbar() {
        // The ShowBean flag is true here and false in showNavbar, so true stands for hiding the
        // bar.
        EventBus.getDefault().post(new ShowBean(true));
    }

    @JavascriptInterface
    public void showNavbar() {
        EventBus.getDefault().post(new ShowBean(false));
    }
}
