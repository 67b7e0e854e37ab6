/*
 * Drives a withdrawal through the app's screens against StubServer. ApiClient first prepares the
 * signed-in user, then the test walks the mine tab, the wallet, the withdraw screen and the keypad
 * screen, building each started Intent as its own activity. A wrong six-digit entry must leave the
 * password screen open and the server's balance at 120.00. The right one must finish that screen
 * with RESULT_OK, after which a withdrawal of 20 leaves 100.00 on both the screen and the server.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.ralvoria.sayhi.widget.InputLayout;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * A withdrawal from the wallet's balance card goes out only once the pay password is confirmed: a wrong one is
 * refused and nothing is withdrawn; the right one lets the withdraw screen submit it.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawPayPasswordTest extends BackendTest {

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void wrongPayPasswordIsRefusedAndTheRightOneWithdraws() throws Exception {
        // a seed user of the stand-in with a balance of 120.00, who has set a pay password, passed the identity
        // review and bound an Alipay account
        AppStart.signIn("13800000003", "seed-host-3");
        ApiClient api = ApiClient.getInstance();
        // Each execute() completes its call before the next starts, so the pay password, the
        // sendRenzhen details and the bound account are all on the server before any screen opens.
        api.setPayPassword("123456").execute();
        api.sendRenzhen("王晚风", "13800000003", "idcard/front.jpg", "idcard/back.jpg", "idcard/hand.jpg").execute();
        // The type 4 here must match the type passed to StubServer.smsCode on the next line, which
        // reads back the code just sent to this phone.
        api.sendAccountCode(4).execute();
        api.bindAccount(StubServer.smsCode("13800000003", 4), "wanfeng@example.com").execute();

        List<Activity> screens = AppStart.launch(false);
        Activity main = screens.get(screens.size() - 1);
        main.findViewById(R.id.bottom_navi_mine).performClick();
        // Idling runs what the tab click posted, so the rl_wallet view exists before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_wallet).performClick();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, AppStart.nextStarted(main)).setup().get();
        RecyclerView cards = wallet.findViewById(R.id.recyclerview);
        // RecyclerView adds child views only in a layout pass, so laidOut runs one on each poll
        // until all three wallet cards exist; the first card's mywallet_action2 leads to the
        // withdraw screen.
        await(() -> laidOut(cards).getChildCount() == 3);
        cards.getChildAt(0).findViewById(R.id.mywallet_action2).performClick();
        Intent toWithdraw = shadowOf(wallet).getNextStartedActivity();
        assertEquals(MakeCarhActivity.class.getName(), toWithdraw.getComponent().getClassName());

        MakeCarhActivity withdraw = Robolectric.buildActivity(MakeCarhActivity.class, toWithdraw).setup().get();
        TextView balance = withdraw.findViewById(R.id.mTv);
        await(() -> "120.00".equals(balance.getText().toString()));
        ((EditText) withdraw.findViewById(R.id.numberTv)).setText("20");
        withdraw.findViewById(R.id.rechargeBtn).performClick();
        Intent toPassword = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(ShowPayInputActivity.class.getName(), toPassword.getComponent().getClassName());

        ShowPayInputActivity password = Robolectric.buildActivity(ShowPayInputActivity.class, toPassword).setup().get();
        InputLayout boxes = password.findViewById(R.id.inputLayout);
        type(password, "111111");
        // A refused password shows as the boxes being emptied, with the screen still open and the
        // server's balance unchanged.
        await(() -> boxes.getValues().isEmpty());
        assertFalse(password.isFinishing());
        assertEquals("120.00", api.getWallet().execute().body().getT().getMoney());

        type(password, "123456");
        await(password::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());
        // The two screens were built separately, so the password screen's RESULT_OK is handed to
        // the withdraw screen by hand, matched through the Intent the withdraw screen started.
        shadowOf(withdraw).receiveResult(toPassword, Activity.RESULT_OK, null);
        await(() -> "100.00".equals(balance.getText().toString()));
        assertEquals("100.00", api.getWallet().execute().body().getT().getMoney());
    }

    /** Taps the keypad's keys: 1-9 at positions 0-8, 0 at position 10. */
    private static void type(Activity screen, String digits) {
        RecyclerView keys = laidOut((RecyclerView) screen.findViewById(R.id.recyclerview));
        for (char c : digits.toCharArray()) {
            // '0' maps to position 10 and '1' to '9' map to c - '1', so '5' taps position 4;
            // position 9 is never tapped.
            keys.getChildAt(c == '0' ? 10 : c - '1').performClick();
        }
    }

    private static <V extends View> V laidOut(V view) {
        // Measures at exactly 480 by 800 and lays out at the origin so a RecyclerView creates its
        // children; the same view is returned so the call can be chained.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to ten seconds with 20 ms sleeps, idling the main looper before each check
        // so posted callbacks have already run; running out of time fails the test.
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
