/*
 * Starts an in-app payment for an order through either the WeChat SDK or the Alipay SDK, chosen by
 * the order's pay type string. The WeChat branch fills a PayReq from the order's parameters and
 * sends it through the WeChat API, storing the order id and app id in static fields on
 * WXPayEntryActivity. The Alipay branch runs the blocking payV2 call on a new thread and posts the
 * result map back through a Handler. That Handler turns the status code into a toast on the
 * activity saved by the latest startPay call.
 */
package com.ralvoria.sayhi.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.PayTask;
import com.ralvoria.sayhi.bean.OrderPayData;
import com.ralvoria.sayhi.bean.PayResult;
import com.ralvoria.sayhi.bean.RefreshUserBean;
import com.ralvoria.sayhi.wxapi.WXPayEntryActivity;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class PaymentHelper
{
    /**
     * Set on every startPay call and read later by the handler, so toasts go to the activity from
     * the most recent call.
     */
    private Activity activity;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message message)
        {
            switch (message.what)
            {
                // Only what == 1 is handled; it carries the Map that PayTask.payV2 returns on the
                // Alipay thread.
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) message.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // TextUtils.equals is null-safe, so a missing status falls through to the
                    // final error toast; only the 9000 branch posts the sticky RefreshUserBean,
                    // which a subscriber that registers later still receives.
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        int payStatus = WXPayEntryActivity.payStatus;
                        EventBus.getDefault().postSticky(new RefreshUserBean(true));
                        ToastUtil.success(activity, "支付成功").show();
                    } else if (TextUtils.equals(resultStatus, "8000"))
                    {
                        ToastUtil.info(activity, "支付结果确认中").show();

                    } else if (TextUtils.equals(resultStatus, "6001"))
                    {
                        ToastUtil.info(activity, "支付取消").show();
                    }else if (TextUtils.equals(resultStatus, "6002"))
                    {
                        ToastUtil.info(activity, "网络连接出错").show();
                    } else
                    {
                        ToastUtil.error(activity, "支付失败").show();
                    }
                    break;
            }
        }
    };

    /**
     * Starts a WeChat or Alipay payment depending on the order's pay type.
     */
    public void startPay(final Activity activity, OrderPayData orderPayData)
    {
        this.activity = activity;
        // Written before the pay-type switch, so it is set even when the type matches neither case
        // and nothing else happens; a null pay type makes the String switch throw
        // NullPointerException.
        WXPayEntryActivity.orderId = orderPayData.getId();
        switch (orderPayData.getPay_type())
        {
            case "weixin_app":
                if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid())
                {
                    ToastUtil.warning(activity, "请先安装微信客户端...").show();
                    return;
                }

                OrderPayData.WeixinParamsBean weixinParamsBean = orderPayData.getWeixin_params();
                WXPayEntryActivity.appId = weixinParamsBean.getAppid();
                IWXAPI api = WXAPIFactory.createWXAPI(activity, WXPayEntryActivity.appId);
                api.registerApp(WXPayEntryActivity.appId);

                PayReq request = new PayReq();
                request.appId = weixinParamsBean.getAppid();
                request.partnerId = weixinParamsBean.getPartnerid();
                request.prepayId = weixinParamsBean.getPrepayid();
                request.nonceStr = weixinParamsBean.getNoncestr();
                request.timeStamp = weixinParamsBean.getTimestamp() + "";
                request.packageValue = weixinParamsBean.getPackageX();
                request.sign = weixinParamsBean.getSign();
                api.sendReq(request);
                break;

            case "alipay_app":
                final String alipayParams = orderPayData.getAlipay_params();
                Runnable payRunnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        PayTask alipay = new PayTask(activity);
                        // payV2 blocks until the Alipay flow returns, which is why it runs on a
                        // separate thread and hands its result back through the handler.
                        Map<String, String> result = alipay.payV2(alipayParams, false);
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
}
