package com.ralvoria.sayhi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralvoria.sayhi.bean.RefreshUserBean;
import com.ralvoria.sayhi.ui.event.PaySuccessEvent;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the result of a WeChat payment. The payment screens leave what the result needs in the
 * statics below before they send the request; this screen has no layout, reports the result and
 * closes. Only a result WeChat itself hands back counts as paid.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /** App id of the last WeChat request, set by the payment helpers. */
    public static String appId;
    /** Order being paid, set by the payment helpers. */
    public static int orderId;
    /** Which screen pays (1 order, 2 balance, 3 diamonds, ...), sent along with the success event. */
    public static int payType;
    /** Set to 1 when a play order goes to payment. */
    public static int payFlag;
    /** Set to 10 when an H5 page starts the payment. */
    public static int payResultCode;
    /** WeChat's error code of the last result; 0 is paid. */
    public static int payStatus = BaseResp.ErrCode.ERR_COMM;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, appId);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            payStatus = resp.errCode;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                PaySuccessEvent<Integer> event = new PaySuccessEvent<>(payType);
                if (payType == 1) {
                    event.setObj(orderId);
                }
                EventBus.getDefault().post(event);
                EventBus.getDefault().postSticky(new RefreshUserBean(true));
                ToastUtil.success(this, "支付成功").show();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.info(this, "支付取消").show();
            } else {
                ToastUtil.error(this, "支付失败").show();
            }
        }
        finish();
    }
}
