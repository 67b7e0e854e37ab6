/*
 * Starts payment for an order through WeChat (pay_type 1) or Alipay (pay_type 2). The WeChat
 * branch only fills the static WXPayEntryActivity.orderId and appId and sends a PayReq; this class
 * does not handle the WeChat result. The Alipay branch runs PayTask on a worker thread and passes
 * the result map to the handler. The handler shows a toast for each status code and, on success,
 * navigates according to WXPayEntryActivity.payType, so callers must set that static before
 * paying. The default Handler constructor binds the handler to the looper of the thread that
 * creates the PayManager, so the instance must be built on a looper thread.
 */
package com.ralvoria.sayhi.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.PayTask;
import com.ralvoria.sayhi.bean.OrderPayData;
import com.ralvoria.sayhi.bean.PayResult;
import com.ralvoria.sayhi.bean.RefreshUserBean;
import com.ralvoria.sayhi.ui.event.PaySuccessEvent;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.ChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.activi.HuodongActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.NewUserCenterActivity;
import com.ralvoria.sayhi.ui.view.activity.order.PaySuccessActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.Wallet_DiRechargeActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.Wallet_RechargeActivity;
import com.ralvoria.sayhi.wxapi.WXPayEntryActivity;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class PayManager {

    /**
     * Set on each pay call, so a later pay on the same instance replaces the activity that a
     * pending Alipay result will use.
     */
    private Activity activity;

    /**
     * The activity is kept for the handler, which runs later. The order id goes into
     * WXPayEntryActivity.orderId before the switch, so it is set even when WeChat is missing and nothing
     * is paid.
     */
    public void pay(final Activity activity, final OrderPayData orderPayData) {
        this.activity = activity;
        WXPayEntryActivity.orderId = orderPayData.getId();

        // pay_type arrives as a numeric string, and a non-numeric value throws
        // NumberFormatException here, after orderId is already set. Values other than 1 and 2
        // match no case and do nothing.
        int pay_type = Integer.parseInt(orderPayData.getPay_type());
        switch (pay_type) {
            case 1:
                //微信支付
                if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    ToastUtil.warning(activity, "请先安装微信客户端...").show();
                    return;
                }

                OrderPayData.WeixinParamsBean weixinParamsBean = orderPayData.getWeixin_params();
                String appid = weixinParamsBean.getAppid();
                WXPayEntryActivity.appId = appid;

                // The API is registered with the server-supplied appid before sendReq, so the
                // request goes out under that app.
                final IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, appid);
                msgApi.registerApp(appid);
                PayReq request = new PayReq();
                request.appId = weixinParamsBean.getAppid();
                request.partnerId = weixinParamsBean.getPartnerid();
                request.prepayId = weixinParamsBean.getPrepayid();
                request.nonceStr = weixinParamsBean.getNoncestr();
                // PayReq.timeStamp is a String, so the timestamp is turned into text by
                // concatenation.
                request.timeStamp = "" + weixinParamsBean.getTimestamp();
                request.packageValue = weixinParamsBean.getPackageX();
                request.sign = weixinParamsBean.getSign();
                msgApi.sendReq(request);
                break;
            case 2:
                //支付宝支付
                final String alipayParams = orderPayData.getAlipay_params();
                // payV2 blocks until Alipay returns, so it must stay off the looper thread. The
                // false argument asks the SDK not to show its own loading indicator.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(activity);
                        Map<String, String> result = alipay.payV2(alipayParams, false);
                        // what = 1 selects the only handled case, and obj carries the raw result
                        // map.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
        }
    }


    /**
     * Because of the no-argument constructor, handleMessage runs on the creating thread's looper,
     * not on the Alipay worker thread, which is why it can start activities and show toasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1: {
                    // Status codes are compared as strings, and TextUtils.equals handles a null
                    // status without throwing.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Routing depends on WXPayEntryActivity.payType, not on pay_type. Types 4, 5, 6,
                        // 7 and 12 send no pay-success event, and 8 or any unlisted value only
                        // shows the success toast.
                        int type = WXPayEntryActivity.payType;
                        Log.e("PAYTYPE", type + "");
                        switch (type) {
                            case 1:
                                MainActivity.start(activity);
                                // Only type 1 attaches the order id to the event; types 2, 3, 9,
                                // 10 and 11 send null.
                                PayManager.sendPaySuccessEvent(type, WXPayEntryActivity.orderId);
                                break;
                            case 2:
                                Wallet_RechargeActivity.start(activity);
                                PayManager.sendPaySuccessEvent(type, null);
                                break;
                            case 3:
                                Wallet_DiRechargeActivity.start(activity);
                                PayManager.sendPaySuccessEvent(type, null);
                                break;
                            case 4:
                                ChatRoomActivity.start2(activity);
                                break;
                            case 5:
                                //首页
                                MainActivity.start(activity);
                                break;
                            case 6:
                                MainActivity.start(activity);
                                break;
                            case 7:
                                PaySuccessActivity.start(activity,WXPayEntryActivity.orderId);
                                break;
                            case 9:
                                //个人
                                NewUserCenterActivity.start(activity, null);
                                PayManager.sendPaySuccessEvent(type, null);
                                break;
                            case 10:
                                NewUserCenterActivity.start(activity, null);
                                PayManager.sendPaySuccessEvent(type, null);
                                break;
                            case 11:
                                HuodongActivity.start(activity, null);
                                PayManager.sendPaySuccessEvent(type, null);
                                break;
                            case 12:
                                // Posted sticky, so a subscriber that registers later still
                                // receives the latest RefreshUserBean.
                                EventBus.getDefault().postSticky(new RefreshUserBean(true));
                                break;
                            default:
                                break;
                        }
                        // Shown after the navigation for every payType, including unlisted ones.
                        ToastUtil.success(activity, "支付成功").show();
                    } else {
                        // The toasts read: 8000 still confirming, 6001 cancelled, 6002 network
                        // error. Any other status, null included, falls to the generic failure
                        // toast.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.info(activity, "支付结果确认中").show();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.info(activity, "支付取消").show();
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            ToastUtil.info(activity, "网络连接出错").show();
                        } else {
                            ToastUtil.error(activity, "支付失败").show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * A plain, non-sticky post, so only subscribers registered at that moment receive it. obj may
     * be null, and T is inferred from it.
     */
    public static <T> void sendPaySuccessEvent(int paytype, T obj) {
        PaySuccessEvent<T> payEvent = new PaySuccessEvent<>(paytype);
        payEvent.setObj(obj);
        EventBus.getDefault().post(payEvent);
    }
}
