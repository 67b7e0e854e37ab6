/*
 * Gives a user a pay password, review data and a bound account over ApiClient, then walks wallet,
 * withdraw screen, pay password keypad, the forgot link, phone check, and entering the new
 * password twice. At the end it asks the backend which password it accepts. Every screen is built
 * from the intent the previous one started, so the steps must run in this order. type maps digits
 * to keypad rows on the keypad screens, and await idles the main looper while backend calls
 * finish.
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
import android.widget.EditText;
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

import stubserver.StubServer;

/**
 * "Forgot the password" on the pay password keypad of a withdrawal: the SMS code sent to the user's phone lets the
 * user set a new pay password, which then replaces the old one.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordResetTest extends BackendTest {

    private static final String PHONE = "13800000082";

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void smsCodeLetsTheUserSetANewPayPassword() throws Exception {
        // a user who has set a pay password, passed the identity review and bound an Alipay account
        AppStart.signIn(PHONE, "secret1");
        ApiClient api = ApiClient.getInstance();
        api.setPayPassword("123456").execute();
        api.sendRenzhen("李明", PHONE, "idcard/front.jpg", "idcard/back.jpg", "idcard/hand.jpg").execute();
        // The code requested with sendAccountCode(4) is read back from StubServer with the same
        // second argument 4 and passed to bindAccount. The account is therefore bound before the
        // withdraw screen opens.
        api.sendAccountCode(4).execute();
        api.bindAccount(StubServer.smsCode(PHONE, 4), "liming@example.com").execute();

        List<Activity> screens = AppStart.launch(false);
        Activity main = screens.get(screens.size() - 1);
        main.findViewById(R.id.bottom_navi_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_wallet).performClick();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, AppStart.nextStarted(main)).setup().get();
        RecyclerView cards = wallet.findViewById(R.id.recyclerview);
        await(() -> laidOut(cards).getChildCount() == 3);
        cards.getChildAt(0).findViewById(R.id.mywallet_action2).performClick();
        MakeCarhActivity withdraw = Robolectric.buildActivity(MakeCarhActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        // Waiting for mTv to read "0.00" makes sure the withdraw screen has loaded before the
        // amount is typed.
        await(() -> "0.00".equals(((TextView) withdraw.findViewById(R.id.mTv)).getText().toString()));
        ((EditText) withdraw.findViewById(R.id.numberTv)).setText("20");
        // With an amount entered, the withdraw button starts the pay password keypad screen.
        withdraw.findViewById(R.id.rechargeBtn).performClick();
        ShowPayInputActivity password = Robolectric.buildActivity(ShowPayInputActivity.class,
                shadowOf(withdraw).getNextStartedActivity()).setup().get();
        // forgetTv starts the phone check screen, and its intent is checked before the screen is
        // built from it.
        password.findViewById(R.id.forgetTv).performClick();
        Intent toCheck = shadowOf(password).getNextStartedActivity();
        assertEquals(CheckPhoneActivity.class.getName(), toCheck.getComponent().getClassName());

        CheckPhoneActivity check = Robolectric.buildActivity(CheckPhoneActivity.class, toCheck).setup().get();
        check.findViewById(R.id.timeTv).performClick();
        // timeTv asks for a code; the code stored under the second argument 6 is read once it
        // exists and typed on the check screen's keypad.
        await(() -> StubServer.smsCode(PHONE, 6) != null);
        type(check, StubServer.smsCode(PHONE, 6));
        // Checks that typing the code enabled the confirm button before it is clicked.
        assertTrue(check.findViewById(R.id.rechargeBtn).isEnabled());
        check.findViewById(R.id.rechargeBtn).performClick();
        Intent toSet = AppStart.nextStarted(check);
        assertEquals(SetPayPwdActivity.class.getName(), toSet.getComponent().getClassName());
        // The reset path must start the set screen with the int extra "type" equal to 1. The
        // default 0 given here makes a missing extra fail the check.
        assertEquals(1, toSet.getIntExtra("type", 0));

        SetPayPwdActivity first = Robolectric.buildActivity(SetPayPwdActivity.class, toSet).setup().get();
        type(first, "654321");
        first.findViewById(R.id.rechargeBtn).performClick();
        // The first set screen starts a second one for confirmation, and both receive the same six
        // digits.
        SetPayPwdActivity confirm = Robolectric.buildActivity(SetPayPwdActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        type(confirm, "654321");
        confirm.findViewById(R.id.rechargeBtn).performClick();
        // The confirm screen finishes after the password is saved, so waiting for it to finish
        // waits for the save.
        await(confirm::isFinishing);
        assertTrue(api.checkPassword("654321").execute().isSuccessful());
        // The backend accepts the new password and rejects the old one, which shows the old
        // password was replaced.
        assertFalse(api.checkPassword("123456").execute().isSuccessful());
    }

    /** Taps the keypad's keys: 1-9 at positions 0-8, 0 at position 10. */
    private static void type(Activity screen, String digits) {
        // The keypad is laid out once per call so its rows exist for getChildAt.
        RecyclerView keys = laidOut((RecyclerView) screen.findViewById(R.id.recyclerview));
        for (char c : digits.toCharArray()) {
            // '1'-'9' map to rows 0-8 via c - '1', and '0' maps to row 10. For example, "654321"
            // taps rows 5, 4, 3, 2, 1, 0. Only the digits 0-9 map to keypad rows.
            keys.getChildAt(c == '0' ? 10 : c - '1').performClick();
        }
    }

    /**
     * Lays out at exactly 480 by 800 so the lists create child rows for getChildAt.
     */
    private static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    /**
     * Polls for up to ten seconds, idling the main looper so backend responses reach the screens.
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
