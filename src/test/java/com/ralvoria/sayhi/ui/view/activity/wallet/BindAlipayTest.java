/*
 * Drives Alipay binding through the app's screens: the user gets a pay password and review data
 * over ApiClient, then the test walks Mine tab, wallet, withdraw screen and bind screen, requests
 * and enters the SMS code, and hands the bind screen's result back to the withdraw screen. Each
 * screen is built from the intent the previous screen started, so the steps must run in this
 * order. The withdraw screen is checked only after receiveResult delivers RESULT_OK to it. await
 * idles the main looper until a condition holds, and laidOut makes list rows exist so they can be
 * clicked.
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
import com.ralvoria.sayhi.ui.view.activity.wallet.Review.SaveOrUpdateAlipayActivity2;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The withdraw screen's "去绑定" binds an Alipay account with the SMS code sent to the user's phone; back on the
 * withdraw screen the account shows masked.
 */
@RunWith(RobolectricTestRunner.class)
public class BindAlipayTest extends BackendTest {

    private static final String PHONE = "13800000083";

    @After
    public void closeScreens() {
        // @After runs even when the test fails, so the screens this test opened are closed before
        // the next test starts.
        AppStart.closeScreens();
    }

    @Test
    public void accountBoundWithTheSmsCodeShowsOnTheWithdrawScreen() throws Exception {
        // a user who has set a pay password and passed the identity review
        AppStart.signIn(PHONE, "secret1");
        ApiClient api = ApiClient.getInstance();
        // Both calls finish on the backend before any screen launches, so the withdraw screen
        // loads a user who already has a pay password and review data.
        api.setPayPassword("123456").execute();
        api.sendRenzhen("赵云", PHONE, "idcard/front.jpg", "idcard/back.jpg", "idcard/hand.jpg").execute();

        List<Activity> screens = AppStart.launch(false);
        // The last activity in the launched list is the main screen that holds the bottom
        // navigation.
        Activity main = screens.get(screens.size() - 1);
        main.findViewById(R.id.bottom_navi_mine).performClick();
        // Runs what the tab click posted, so the Mine page's wallet row exists before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_wallet).performClick();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, AppStart.nextStarted(main)).setup().get();
        RecyclerView cards = wallet.findViewById(R.id.recyclerview);
        // Row 0 is the balance card, and its second action opens the withdraw screen.
        await(() -> laidOut(cards).getChildCount() == 3);
        cards.getChildAt(0).findViewById(R.id.mywallet_action2).performClick();
        MakeCarhActivity withdraw = Robolectric.buildActivity(MakeCarhActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        TextView change = withdraw.findViewById(R.id.changeTv);
        // Waits until the withdraw screen has loaded and shows the unbound label before that label
        // is clicked.
        await(() -> "去绑定".equals(change.getText().toString()));
        change.performClick();
        Intent toBind = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(SaveOrUpdateAlipayActivity2.class.getName(), toBind.getComponent().getClassName());

        SaveOrUpdateAlipayActivity2 bind = Robolectric.buildActivity(SaveOrUpdateAlipayActivity2.class, toBind).setup().get();
        bind.findViewById(R.id.getcodeBtn).performClick();
        // getcodeBtn asks for a code; polling StubServer.smsCode with the same phone and second
        // argument 4 waits until the code exists.
        await(() -> StubServer.smsCode(PHONE, 4) != null);
        ((EditText) bind.findViewById(R.id.alipayTv)).setText("13912345678");
        ((EditText) bind.findViewById(R.id.qrcodeTv)).setText(StubServer.smsCode(PHONE, 4));
        bind.findViewById(R.id.bindBtn).performClick();
        // The bind screen finishes itself after a successful bind, and its result code is checked
        // next.
        await(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        // The bind screen was built on its own, so its RESULT_OK is delivered to the withdraw
        // screen by hand, matched to the intent that started it.
        shadowOf(withdraw).receiveResult(toBind, Activity.RESULT_OK, null);
        // The label changing to "更换" shows that the withdraw screen reloaded and now has a bound
        // account.
        await(() -> "更换".equals(change.getText().toString()));
        assertEquals("139****5678", ((TextView) withdraw.findViewById(R.id.alipayTv)).getText().toString());
    }

    /**
     * Measures at exactly 480 by 800 and lays out; RecyclerView and GridView create child rows
     * only during layout, so getChildCount and getChildAt see nothing without this. Calling it
     * inside a poll also picks up rows that later adapter updates add.
     */
    private static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    /**
     * Polls for up to ten seconds. Each pass runs every task queued on the main looper, such as
     * posted backend responses, then checks the condition and sleeps 20 ms so background threads
     * can progress. On timeout the test fails instead of hanging.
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
