/*
 * Signs in a prepared user, walks Mine tab, wallet, charm card and exchange screen, exchanges 100
 * charm, and checks the screen's result and the backend wallet. The exchange screen is built from
 * the intent the wallet started. Its total arrives asynchronously, so await polls the main looper
 * until the charm total shows before anything is typed. After the exchange the wallet is read back
 * through ApiClient, not from a screen.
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

/** The wallet's charm card exchanges charm for diamonds at the rate the exchange screen shows, then opens the wallet. */
@RunWith(RobolectricTestRunner.class)
public class CharmExchangeTest extends BackendTest {

    @After
    public void closeScreens() {
        // @After runs even on failure, so the screens are closed before the next test.
        AppStart.closeScreens();
    }

    @Test
    public void charmTurnsIntoDiamonds() throws Exception {
        // a seed user of the stand-in: 150 charm, 30 diamonds; one charm makes one diamond
        AppStart.signIn("13800000003", "seed-host-3");
        List<Activity> screens = AppStart.launch(false);
        Activity main = screens.get(screens.size() - 1);
        main.findViewById(R.id.bottom_navi_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_wallet).performClick();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, AppStart.nextStarted(main)).setup().get();
        RecyclerView cards = wallet.findViewById(R.id.recyclerview);
        await(() -> laidOut(cards).getChildCount() == 3);
        // Row 2 is the charm card, and its first action opens the exchange screen.
        cards.getChildAt(2).findViewById(R.id.mywallet_action1).performClick();
        Intent toExchange = shadowOf(wallet).getNextStartedActivity();
        assertEquals(MeilizhiExancheActivity.class.getName(), toExchange.getComponent().getClassName());

        MeilizhiExancheActivity exchange = Robolectric.buildActivity(MeilizhiExancheActivity.class, toExchange).setup().get();
        TextView charm = exchange.findViewById(R.id.totalTv);
        // Waiting for "150" ties the checks that follow to the user's loaded charm total.
        await(() -> "150".equals(charm.getText().toString()));
        ((EditText) exchange.findViewById(R.id.inputTv)).setText("100");
        // No idle runs between setText and this check, so the screen must compute the result while
        // the text is set: 100 charm at one diamond each shows as 100.00.
        assertEquals("100.00", ((TextView) exchange.findViewById(R.id.resultTv)).getText().toString());
        exchange.findViewById(R.id.rechargeBtn).performClick();

        // The exchange screen starts the wallet again once the exchange is done, and this check
        // relies on that.
        Intent next = AppStart.nextStarted(exchange);
        assertEquals(MyWalletActivity.class.getName(), next.getComponent().getClassName());
        // Expected values: charm 150 − 100 = 50, which the bean holds as a string, and diamonds 30
        // + 100 = 130, which it holds as a number.
        WalletUserBean after = ApiClient.getInstance().getWallet().execute().body().getT();
        assertEquals("50", after.getCharm());
        assertEquals(130, after.getDiamonds());
    }

    /**
     * Lays out at exactly 480 by 800 so the card list creates its rows and getChildAt can reach
     * them.
     */
    private static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    /**
     * Polls for up to ten seconds, idling the main looper so posted responses reach the screens
     * and sleeping 20 ms between checks. Fails the test if the condition never holds.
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
