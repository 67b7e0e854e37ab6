/*
 * Orders the room 1 host's 20.00 play through the helpers of the play order test, but first picks
 * a coupon on the order form's coupon screen. The 50.00-minimum coupon is refused with a toast,
 * and the 5.00-off one is taken, which finishes the coupon screen; its result is handed back to
 * the order form by hand because Robolectric does not return it on its own. The test then checks
 * the reduced total on the form and pay screens, the balance afterwards, and that only the unused
 * coupon remains.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import static com.ralvoria.sayhi.AppStart.waitFor;
import static com.ralvoria.sayhi.ui.view.activity.order.OrderPlayFromMemberCardTest.BALANCE;
import static com.ralvoria.sayhi.ui.view.activity.order.OrderPlayFromMemberCardTest.orderFormOfRoomOneHost;
import static com.ralvoria.sayhi.ui.view.activity.order.OrderPlayFromMemberCardTest.payWith;
import static com.ralvoria.sayhi.ui.view.activity.order.OrderPlayFromMemberCardTest.submitForNow;
import static com.ralvoria.sayhi.ui.view.activity.order.OrderPlayFromMemberCardTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.bean.HbBean;
import com.ralvoria.sayhi.ui.view.activity.mine.HbActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Ordering the host's first play (20.00) in seed room 1 with a coupon picked on the order form:
 * one whose minimum the order doesn't reach is refused, one it reaches comes off the amount paid
 * by balance and is spent.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderWithCouponTest extends BackendTest {

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void aCouponThatTheOrderReachesComesOffTheAmountPaidAndIsSpent() throws Exception {
        // seed user 阿杰 starts with 200.00 and two coupons: 5.00 off from 20.00, 10.00 off from 50.00
        XiaDanActivity xiaDan = orderFormOfRoomOneHost("13800000002", "seed-host-2");
        xiaDan.findViewById(R.id.xiadan_hb).performClick();
        Intent pick = AppStart.nextStarted(xiaDan);
        assertEquals(HbActivity.class.getName(), pick.getComponent().getClassName());
        HbActivity coupons = Robolectric.buildActivity(HbActivity.class, pick).setup().get();
        RecyclerView rows = (RecyclerView) coupons.findViewById(R.id.recyvlerview);
        // Waits for both coupons of this account to load.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 480, 800);
        // The second row, 10.00 off from 50.00, is marked 不可用 because 20.00 is below its minimum.
        assertEquals("不可用", ((TextView) rows.getChildAt(1).findViewById(R.id.hb_item_state)).getText().toString());
        // the rows take one tap a second: tap until the screen answers
        ShadowToast.reset();
        // Each loop taps the unusable row again until a toast appears, since a tap can be ignored
        // within a second of the last one.
        waitFor(() -> {
            rows.getChildAt(1).performClick();
            return ShadowToast.getLatestToast() != null;
        });
        assertEquals("该红包不可用", toastText());
        // Tapping the usable row sets a result and finishes the screen; it is retried for the same
        // reason.
        waitFor(() -> {
            rows.getChildAt(0).performClick();
            return coupons.isFinishing();
        });
        // The coupon screen's result code and intent are passed to the order form as its answer to
        // the pick request.
        shadowOf(xiaDan).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 20.0 minus the 5.0 coupon gives a total of 15.0.
        assertEquals("合计:15.0元", ((TextView) xiaDan.findViewById(R.id.xiadan_total)).getText().toString());

        OrderPayActivity pay = submitForNow(xiaDan);
        assertEquals("￥15.0", pay.totalNumTv.getText().toString());
        payWith(pay, BALANCE);
        assertEquals(PaySuccessActivity.class.getName(), AppStart.nextStarted(pay).getComponent().getClassName());
        // 200.00 minus the 15.00 paid leaves 185.00.
        assertEquals("185.00", ApiClient.getInstance().getWallet().execute().body().getT().getMoney());
        // Only the 10.00 coupon is left, so the 5.00 one was spent by the order.
        List<HbBean> left = ApiClient.getInstance().getOrderPacket(1, 1).execute().body().getT();
        assertEquals(1, left.size());
        assertEquals("10.00", left.get(0).getPrice());
    }
}
