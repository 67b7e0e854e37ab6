/*
 * Buys the first diamond package with the balance, starting from the wallet's diamond card, and
 * checks the diamond count on screen and the money and diamonds on the backend. The recharge
 * screen holds a package grid and a payment-type list, and both fill asynchronously. The test
 * waits until both have rows and the balance option shows the balance, then picks a package, picks
 * a payment type and confirms, in that order. await does the waiting and laidOut makes the rows
 * exist.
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
import android.widget.GridView;
import android.widget.TextView;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.bean.WalletUserBean;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the wallet's diamond card, a diamond package paid with the balance takes its price off the balance and adds its
 * diamonds.
 */
@RunWith(RobolectricTestRunner.class)
public class DiamondsByBalanceTest extends BackendTest {

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void packagePaidWithTheBalanceChangesBalanceAndDiamonds() throws Exception {
        // a seed user of the stand-in: balance 120.00, 30 diamonds; the first package costs 6 yuan for 60 diamonds
        AppStart.signIn("13800000003", "seed-host-3");
        List<Activity> screens = AppStart.launch(false);
        Activity main = screens.get(screens.size() - 1);
        main.findViewById(R.id.bottom_navi_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_wallet).performClick();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, AppStart.nextStarted(main)).setup().get();
        RecyclerView cards = wallet.findViewById(R.id.recyclerview);
        await(() -> laidOut(cards).getChildCount() == 3);
        // Row 1 is the diamond card, and its first action opens the diamond recharge screen.
        cards.getChildAt(1).findViewById(R.id.mywallet_action1).performClick();
        Intent toDiamonds = shadowOf(wallet).getNextStartedActivity();
        assertEquals(Wallet_DiRechargeActivity.class.getName(), toDiamonds.getComponent().getClassName());

        Wallet_DiRechargeActivity diamonds = Robolectric.buildActivity(Wallet_DiRechargeActivity.class, toDiamonds).setup().get();
        GridView packages = diamonds.findViewById(R.id.gridview);
        RecyclerView payTypes = diamonds.findViewById(R.id.recyvlerview);
        TextView count = diamonds.findViewById(R.id.countTv);
        // Three conditions must hold together: the grid has at least one package, the payment list
        // has its three options, and option 0's title contains 120.00. The last one shows the
        // balance has loaded into that option before it is chosen.
        await(() -> laidOut(packages).getChildCount() > 0 && laidOut(payTypes).getChildCount() == 3
                && ((TextView) payTypes.getChildAt(0).findViewById(R.id.title)).getText().toString().contains("120.00"));
        // The count is read after the wait, so it shows the loaded value.
        assertEquals("30", count.getText().toString());
        // performItemClick goes through the GridView's item click listener as a tap would, passing
        // position 0 and that row's id.
        packages.performItemClick(packages.getChildAt(0), 0, packages.getItemIdAtPosition(0));
        // Option 0 is the balance option whose title was checked above.
        payTypes.getChildAt(0).performClick();
        diamonds.findViewById(R.id.rechargeBtn).performClick();

        // The count goes from 30 to 90, which is 30 plus the first package's 60 diamonds.
        await(() -> "90".equals(count.getText().toString()));
        WalletUserBean after = ApiClient.getInstance().getWallet().execute().body().getT();
        // 120.00 − 6.00 = 114.00, compared as the string the backend returns.
        assertEquals("114.00", after.getMoney());
        assertEquals(90, after.getDiamonds());
    }

    /**
     * Lays out at exactly 480 by 800 so the grid and the list create child rows. It is called on
     * each poll so rows from later adapter updates show up.
     */
    private static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    /**
     * Polls for up to ten seconds, idling the main looper and sleeping 20 ms between checks. Fails
     * the test on timeout.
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
