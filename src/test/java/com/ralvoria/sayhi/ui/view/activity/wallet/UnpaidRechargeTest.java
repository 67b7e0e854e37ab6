/*
 * Opens the balance recharge screen from the wallet's balance card, enters 50, picks Alipay and
 * confirms. It then waits for the cancel toast and checks the balance on the backend and on the
 * screen. The balance text and the two payment options load asynchronously, so await idles the
 * main looper until both are ready before any input. toastText reads the latest toast, and the
 * polling condition checks that a toast exists before reading it.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From the wallet's balance card, a recharge creates an order and hands it to Alipay; the payment stand-in answers
 * unpaid, so the app reports the cancel and the balance stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class UnpaidRechargeTest extends BackendTest {

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void unpaidRechargeLeavesTheBalance() throws Exception {
        // a seed user of the stand-in with a balance of 120.00
        AppStart.signIn("13800000003", "seed-host-3");
        List<Activity> screens = AppStart.launch(false);
        Activity main = screens.get(screens.size() - 1);
        main.findViewById(R.id.bottom_navi_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_wallet).performClick();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, AppStart.nextStarted(main)).setup().get();
        RecyclerView cards = wallet.findViewById(R.id.recyclerview);
        await(() -> laidOut(cards).getChildCount() == 3);
        // Row 0's first action opens the recharge screen.
        cards.getChildAt(0).findViewById(R.id.mywallet_action1).performClick();
        Intent toRecharge = shadowOf(wallet).getNextStartedActivity();
        assertEquals(Wallet_RechargeActivity.class.getName(), toRecharge.getComponent().getClassName());

        Wallet_RechargeActivity recharge = Robolectric.buildActivity(Wallet_RechargeActivity.class, toRecharge).setup().get();
        TextView balance = recharge.findViewById(R.id.yuwTv);
        RecyclerView payTypes = recharge.findViewById(R.id.recyvlerview);
        // The balance text must match exactly, including the two spaces after "余额", and the
        // payment list must show both options.
        await(() -> balance.getText().toString().equals("余额  120.00") && laidOut(payTypes).getChildCount() == 2);
        ((EditText) recharge.findViewById(R.id.moneyTv)).setText("50");
        payTypes.getChildAt(0).performClick(); // Alipay
        recharge.findViewById(R.id.rechargeBtn).performClick();

        // The null check comes first because toastText dereferences the latest toast. Polling
        // continues until the text is "支付取消".
        await(() -> ShadowToast.getLatestToast() != null && "支付取消".equals(toastText()));
        // After the unpaid order the backend money is still 120.00, and the screen's text still
        // matches it.
        assertEquals("120.00", ApiClient.getInstance().getWallet().execute().body().getT().getMoney());
        assertEquals("余额  120.00", balance.getText().toString());
    }

    /**
     * Reads the most recent toast's text; it requires a toast to exist and its view to be a
     * TextView.
     */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView()).getText().toString();
    }

    /**
     * Lays out at exactly 480 by 800 so the lists create child rows.
     */
    private static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    /**
     * Polls for up to ten seconds, idling the main looper so the order and payment callbacks run.
     * Fails the test on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("the screen did not get there");
    }
}
