/*
 * Signs in a user without a pay password and follows the wallet's withdraw action to the
 * set-password screen. The test types a password there, then types a different one on the
 * confirmation screen and checks that it is rejected. It clears that entry with the back key,
 * types the matching password, and checks the save and the withdraw screen that follows. Each set
 * screen is built from the intent the previous one started. type and tap click keypad rows after
 * laying out the keypad, and await idles the main looper while the save reaches the backend.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
 * Withdrawing from the wallet without a pay password first sets one: typed twice on the keypad, it is saved only when
 * both entries match, and then the withdraw screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPayPasswordTest extends BackendTest {

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void passwordTypedTwiceAlikeIsSetThenWithdrawOpens() throws Exception {
        AppStart.signIn("13800000081", "secret1");
        List<Activity> screens = AppStart.launch(false);
        Activity main = screens.get(screens.size() - 1);
        main.findViewById(R.id.bottom_navi_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_wallet).performClick();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, AppStart.nextStarted(main)).setup().get();
        RecyclerView cards = wallet.findViewById(R.id.recyclerview);
        await(() -> laidOut(cards).getChildCount() == 3);
        // With no pay password set, the balance card's withdraw action starts SetPayPwdActivity
        // instead of the withdraw screen.
        cards.getChildAt(0).findViewById(R.id.mywallet_action2).performClick();
        Intent toSet = shadowOf(wallet).getNextStartedActivity();
        assertEquals(SetPayPwdActivity.class.getName(), toSet.getComponent().getClassName());

        SetPayPwdActivity first = Robolectric.buildActivity(SetPayPwdActivity.class, toSet).setup().get();
        type(first, "123456");
        first.findViewById(R.id.rechargeBtn).performClick();
        Intent toConfirm = shadowOf(first).getNextStartedActivity();
        // The first entry screen finishes once it has started the confirmation screen.
        assertTrue(first.isFinishing());

        SetPayPwdActivity confirm = Robolectric.buildActivity(SetPayPwdActivity.class, toConfirm).setup().get();
        type(confirm, "654321");
        confirm.findViewById(R.id.rechargeBtn).performClick();
        // Idling lets the mismatch toast be shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("两次密码不一致", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // The screen stays open after the mismatch, so a pair that does not match is not accepted.
        assertFalse(confirm.isFinishing());

        // Six taps on row 11 clear the six typed digits, leaving an empty entry for the retry.
        for (int i = 0; i < 6; i++) {
            tap(confirm, 11); // 后退
        }
        type(confirm, "123456");
        confirm.findViewById(R.id.rechargeBtn).performClick();
        // Waits for the confirmation screen to finish after the matching pair is submitted.
        await(confirm::isFinishing);
        // The backend reports 1 for the flag once a pay password is held.
        assertEquals(1, ApiClient.getInstance().getWallet().execute().body().getT().getIs_set_password());
        Intent next = shadowOf(confirm).getNextStartedActivity();
        // After the save, the confirmation screen starts the withdraw screen.
        assertEquals(MakeCarhActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Taps the keypad's keys: 1-9 at positions 0-8, 0 at position 10. */
    private static void type(Activity screen, String digits) {
        for (char c : digits.toCharArray()) {
            // For example, "123456" taps rows 0 to 5, and a '0' would tap row 10.
            tap(screen, c == '0' ? 10 : c - '1');
        }
    }

    private static void tap(Activity screen, int position) {
        // The keypad is laid out on every tap so its rows exist for getChildAt.
        RecyclerView keys = laidOut((RecyclerView) screen.findViewById(R.id.recyclerview));
        keys.getChildAt(position).performClick();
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
