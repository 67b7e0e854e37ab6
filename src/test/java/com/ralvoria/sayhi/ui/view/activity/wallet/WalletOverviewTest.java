/*
 * Signs in a prepared user, opens the wallet from the Mine tab, and checks the three cards'
 * amounts in row order: balance, diamonds, charm. awaitRows does the waiting and the layout in one
 * loop, and text reads a view from a given row.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab's wallet entry opens the wallet, whose cards show the signed-in user's balance, diamonds and charm. */
@RunWith(RobolectricTestRunner.class)
public class WalletOverviewTest extends BackendTest {

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void mineTabOpensTheWalletWithTheUsersBalances() throws Exception {
        // a seed user of the stand-in: balance 120.00, 30 diamonds, 150 charm
        AppStart.signIn("13800000003", "seed-host-3");
        List<Activity> screens = AppStart.launch(false);
        Activity main = screens.get(screens.size() - 1);
        main.findViewById(R.id.bottom_navi_mine).performClick();
        // Runs the tab switch so the wallet entry can be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_wallet).performClick();
        // The intent must name MyWalletActivity before the wallet screen is built from it.
        Intent toWallet = AppStart.nextStarted(main);
        assertEquals(MyWalletActivity.class.getName(), toWallet.getComponent().getClassName());

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, toWallet).setup().get();
        RecyclerView cards = wallet.findViewById(R.id.recyclerview);
        // Rows 0, 1 and 2 are read below, so all three must exist.
        awaitRows(cards, 3);
        assertEquals("余额", text(cards, 0, R.id.mywallet_title));
        assertEquals("120.00", text(cards, 0, R.id.mywallet_amount));
        assertEquals("30", text(cards, 1, R.id.mywallet_amount));
        assertEquals("150", text(cards, 2, R.id.mywallet_amount));
    }

    /**
     * Polls for up to ten seconds. Each pass idles the main looper, measures with 0 and 0
     * (unspecified, size 0) and lays out at 480 by 800 so the list creates its rows. It returns
     * once at least rows children exist; otherwise it fails with the count it saw, for example
     * "the wallet showed 1 cards".
     */
    private static void awaitRows(RecyclerView list, int rows) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            if (list.getChildCount() >= rows) {
                return;
            }
            Thread.sleep(20);
        }
        fail("the wallet showed " + list.getChildCount() + " cards");
    }

    /**
     * Looks up the view by id inside the row at the given position. A missing row or id throws a
     * NullPointerException.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
