/*
 * Signs in a user who has a pay password but no review, opens the withdraw screen, and tries to
 * withdraw 20. It then follows the dialog's right button to the review status screen and from
 * there to the ID-card form. Screens are built from the intents the previous screens started. The
 * review list is clicked only after it has rows and after a wait of just over a second. await and
 * laidOut handle the asynchronous loading and the row creation.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import com.ralvoria.sayhi.ui.view.activity.wallet.Review.IdCardReviewActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.Review.ReviewActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A user who has not passed the identity review can't withdraw: the withdraw screen asks for the review and leads
 * through the review status screen to the ID-card form.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawNeedsReviewTest extends BackendTest {

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void unreviewedUserIsSentToTheReview() throws Exception {
        // a user who has set a pay password and submitted no review
        AppStart.signIn("13800000084", "secret1");
        // Only the pay password is set, so the withdraw action reaches the withdraw screen rather
        // than the set-password screen.
        ApiClient.getInstance().setPayPassword("123456").execute();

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
        // Waiting for "去绑定" makes sure the withdraw screen has loaded before the amount is
        // entered.
        await(() -> "去绑定".equals(((TextView) withdraw.findViewById(R.id.changeTv)).getText().toString()));
        ((EditText) withdraw.findViewById(R.id.numberTv)).setText("20");
        withdraw.findViewById(R.id.rechargeBtn).performClick();

        // The withdraw attempt shows a dialog instead of starting a screen, and getLatestDialog
        // returns the one shown most recently.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("资质未审核", ((TextView) ask.findViewById(R.id.titleTv)).getText().toString());
        // The dialog's title is checked before its right button is clicked.
        ask.findViewById(R.id.rightBtn).performClick();
        // The right button starts ReviewActivity from the withdraw screen.
        Intent toReview = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), toReview.getComponent().getClassName());

        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, toReview).setup().get();
        // Right after setup, noReviewLayout is visible for a user with nothing submitted.
        assertEquals(View.VISIBLE, review.findViewById(R.id.noReviewLayout).getVisibility());
        RecyclerView kinds = review.findViewById(R.id.recyvlerview);
        // The list must hold exactly one review kind, which is the row clicked below.
        await(() -> laidOut(kinds).getChildCount() == 1);
        Thread.sleep(1100); // the list takes taps from a second after it is made
        kinds.getChildAt(0).performClick();
        Intent toIdCard = shadowOf(review).getNextStartedActivity();
        // Clicking that row starts IdCardReviewActivity.
        assertEquals(IdCardReviewActivity.class.getName(), toIdCard.getComponent().getClassName());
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
