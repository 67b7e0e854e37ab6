/*
 * Checks WXPayEntryActivity.onResp against a Payments subscriber on the default EventBus. The
 * static payType and orderId set up front must come back as the PaySuccessEvent's type and obj,
 * and only an ERR_OK result may post it. Each result goes to a freshly created activity, and
 * idling the main looper lets any posted event reach the subscriber before the events are counted.
 */
package com.ralvoria.sayhi.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralvoria.sayhi.ui.event.PaySuccessEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The payment-result screen reports a payment only when WeChat hands back a paid result: opened
 * on its own, or with a cancelled or failed result, it reports nothing and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXPayEntryActivityTest {

    public static class Payments {
        final List<PaySuccessEvent> events = new ArrayList<>();

        @Subscribe
        public void onPaid(PaySuccessEvent event) {
            events.add(event);
        }
    }

    private final Payments payments = new Payments();

    @Before
    public void listen() {
        EventBus.getDefault().register(payments);
    }

    @After
    public void stop() {
        // The default bus is shared by the whole process, so without unregistering, this instance
        // would keep collecting events in later tests.
        EventBus.getDefault().unregister(payments);
    }

    @Test
    public void onlyPaidWeChatResultReportsThePayingScreenAndOrder() {
        WXPayEntryActivity.payType = 1;
        WXPayEntryActivity.orderId = 42;

        WXPayEntryActivity opened = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        // Created with no WeChat result at all, the screen must finish itself at once.
        assertTrue(opened.isFinishing());
        assertEquals(0, payments.events.size());

        WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        cancelled.onResp(payResult(BaseResp.ErrCode.ERR_USER_CANCEL));
        WXPayEntryActivity failed = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        failed.onResp(payResult(BaseResp.ErrCode.ERR_COMM));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, payments.events.size());
        // payStatus is static, so after two results it must hold the last one, ERR_COMM.
        assertEquals(BaseResp.ErrCode.ERR_COMM, WXPayEntryActivity.payStatus);

        WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        paid.onResp(payResult(BaseResp.ErrCode.ERR_OK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, payments.events.size());
        assertEquals(1, payments.events.get(0).getType());
        assertEquals(42, payments.events.get(0).getObj());
        assertTrue(paid.isFinishing());
    }

    private static PayResp payResult(int errCode) {
        PayResp resp = new PayResp();
        // Only errCode is set; the other response fields stay at their defaults.
        resp.errCode = errCode;
        return resp;
    }
}
