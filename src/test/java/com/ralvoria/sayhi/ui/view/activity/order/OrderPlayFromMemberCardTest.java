/*
 * Orders the room 1 host's first play from her member card and pays it three ways: by balance with
 * enough money, by balance with too little, and by Alipay that never confirms.
 * orderFormOfRoomOneHost signs in, enters the room and fills the order form; submitForNow picks
 * the current date and time and submits; payWith selects a pay row by position and presses pay;
 * these helpers are package-visible so the coupon test can reuse them. Results are checked both on
 * screen and through ApiClient calls made as the same signed-in user.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import static com.ralvoria.sayhi.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.ui.view.activity.chat.MemberDialog;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.ChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.ChatRoomFragment;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * In seed room 1 a listener opens the card of its host (seed user 晚风, who offers plays), orders
 * the first play for now and pays: by balance the order is paid at once, the success page shows it
 * and the balance drops; a balance too small is refused; Alipay, which never reports a payment
 * here, leaves the order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPlayFromMemberCardTest extends BackendTest {

    /** Positions of the pay screen's rows: WeChat, Alipay, balance. */
    static final int ALIPAY = 1, BALANCE = 2;

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void payingByBalanceOpensThePaidOrderAndSpendsTheBalance() throws Exception {
        // seed user 阿杰 starts with a balance of 200.00 in the stand-in's order data
        OrderPayActivity pay = orderHostPlayOfRoomOne("13800000002", "seed-host-2");
        // Row 2 is the balance row on the pay screen.
        payWith(pay, BALANCE);

        // The success page is started only when the balance payment went through.
        Intent success = AppStart.nextStarted(pay);
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        // The success fields fill after the order details load, so the test waits for a non-empty
        // name.
        waitFor(() -> paid.userName.getText().length() > 0);
        assertEquals("晚风", paid.userName.getText().toString());
        assertEquals("王者陪练", paid.matchType.getText().toString());
        assertEquals("￥20.00", paid.totalNumTv.getText().toString());
        // 200.00 minus the 20.00 play leaves 180.00.
        assertEquals("180.00", ApiClient.getInstance().getWallet().execute().body().getT().getMoney());

        paid.findViewById(R.id.gotoOrderBtn).performClick();
        Intent orders = null;
        // Every intent started from the success page is drained, the first through AppStart and
        // the rest from the shadow's queue, and only the one for the order list is kept.
        for (Intent next = AppStart.nextStarted(paid); next != null; next = shadowOf(paid).getNextStartedActivity()) {
            // the order list is started on top of the home screen
            if (next.getComponent().getClassName().equals(MyOrderActivity.class.getName())) {
                orders = next;
            }
        }
        MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class, orders).setup().get();
        View row = firstRow(list);
        assertEquals("晚风", ((TextView) row.findViewById(R.id.userName)).getText().toString());
        // The new order shows 待接单 on the first row of the list.
        assertEquals("待接单", ((TextView) row.findViewById(R.id.orderStatus)).getText().toString());
    }

    @Test
    public void aBalanceShortOfTheTotalIsRefused() throws Exception {
        // A new account, whose balance of 0.00 is asserted below, is too poor for the 20.00 play.
        OrderPayActivity pay = orderHostPlayOfRoomOne("13800000081", "secret1");
        payWith(pay, BALANCE);

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(toastText().startsWith("余额不足"));
        // No screen may start after a refused payment.
        assertNull(AppStart.nextStarted(pay));
        assertEquals("0.00", ApiClient.getInstance().getWallet().execute().body().getT().getMoney());
        // The same list query the Alipay test reads returns nothing for this user, so no order was
        // kept.
        assertTrue(ApiClient.getInstance().getDecorRationList(1, 0, 1, 10).execute().body().getT().isEmpty());
    }

    @Test
    public void anAlipayOrderThatIsNotPaidStaysUnpaid() throws Exception {
        OrderPayActivity pay = orderHostPlayOfRoomOne("13800000082", "secret1");
        payWith(pay, ALIPAY);

        // The Alipay path ends with the 支付取消 toast because no payment result arrives.
        waitFor(() -> ShadowToast.getLatestToast() != null && toastText().equals("支付取消"));
        assertNull(AppStart.nextStarted(pay));
        // The order exists as the list's first entry and its status stays 1.
        assertEquals(1, ApiClient.getInstance().getDecorRationList(1, 0, 1, 10).execute().body().getT().get(0).getStatus());
    }

    private static OrderPayActivity orderHostPlayOfRoomOne(String phone, String password) throws Exception {
        return submitForNow(orderFormOfRoomOneHost(phone, password));
    }

    /**
     * Signs in, enters seed room 1, opens its host's card from the host seat and returns the order
     * form of the first play on it.
     */
    static XiaDanActivity orderFormOfRoomOneHost(String phone, String password) throws Exception {
        AppStart.signIn(phone, password);
        List<Activity> started = AppStart.launch(false);
        Activity home = started.get(started.size() - 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GoingChatRoomActivity.PERMISSIONS);
        GoingChatRoomActivity.start(home, 1);
        // The entry screen's intent is taken straight from the home shadow's queue.
        GoingChatRoomActivity entry = Robolectric.buildActivity(GoingChatRoomActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, AppStart.nextStarted(entry)).setup().get();
        roomFragment(room).getView().findViewById(R.id.eccAvtor).performClick();

        Intent card = AppStart.nextStarted(room);
        assertEquals(MemberDialog.class.getName(), card.getComponent().getClassName());
        MemberDialog member = Robolectric.buildActivity(MemberDialog.class, card).setup().get();
        android.view.ViewGroup plays = (android.view.ViewGroup) member.findViewById(R.id.dialog_play_container);
        // Play labels load asynchronously; the first must read 王者陪练.
        waitFor(() -> plays.getChildCount() > 0);
        assertEquals("王者陪练", ((TextView) plays.getChildAt(0)).getText().toString());
        member.findViewById(R.id.dialog_order).performClick();

        Intent order = AppStart.nextStarted(member);
        XiaDanActivity xiaDan = Robolectric.buildActivity(XiaDanActivity.class, order).setup().get();
        TextView price = (TextView) xiaDan.findViewById(R.id.xiadan_price);
        // A filled price shows the form has its play data before the date and time are picked.
        waitFor(() -> price.getText().length() > 0);
        return xiaDan;
    }

    /** Orders for the current minute and returns the pay screen the order form leads to. */
    static OrderPayActivity submitForNow(XiaDanActivity xiaDan) throws Exception {
        // The time field opens a date dialog then a time dialog, and confirming both with their
        // defaults picks the current minute.
        xiaDan.findViewById(R.id.xiadan_time).performClick();
        confirmLatestDialog(); // the date
        confirmLatestDialog(); // the time
        xiaDan.findViewById(R.id.xiadan_submit).performClick();

        Intent payIntent = AppStart.nextStarted(xiaDan);
        assertEquals(OrderPayActivity.class.getName(), payIntent.getComponent().getClassName());
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, payIntent).setup().get();
        // The pay screen loads the wallet user before it can pay, so callers pay only after this
        // is set.
        waitFor(() -> pay.walletUser != null);
        return pay;
    }

    static void payWith(OrderPayActivity pay, int row) throws InterruptedException {
        // Toasts from earlier steps are cleared so getLatestToast sees only this payment's
        // messages.
        ShadowToast.reset();
        pay.recyvlerview.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        pay.recyvlerview.layout(0, 0, 480, 800);
        // findViewHolderForAdapterPosition finds a holder only once the list has been laid out,
        // hence the measure and layout above; positions run WeChat 0, Alipay 1, balance 2.
        pay.recyvlerview.findViewHolderForAdapterPosition(row).itemView.performClick();
        pay.payBtn.performClick();
    }

    private static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View firstRow(MyOrderActivity list) throws InterruptedException {
        // A one-element array lets the lambda hand the found list back out.
        RecyclerView[] rows = new RecyclerView[1];
        waitFor(() -> {
            View found = list.findViewById(R.id.my_order_recyclerview);
            rows[0] = (RecyclerView) found;
            // The list view may appear late and its adapter may still be empty, so all three are
            // checked.
            return found != null && rows[0].getAdapter() != null && rows[0].getAdapter().getItemCount() > 0;
        });
        rows[0].measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rows[0].layout(0, 0, 480, 800);
        return rows[0].getChildAt(0);
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // The toast's view is assumed to be a TextView holding its message.
        return ((TextView) toast.getView()).getText().toString();
    }


    private static ChatRoomFragment roomFragment(ChatRoomActivity room) throws InterruptedException {
        // The same polling as in the follow test: about two seconds of 20 ms sleeps with
        // main-looper idles until a ChatRoomFragment has its view.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof ChatRoomFragment && f.getView() != null) {
                    return (ChatRoomFragment) f;
                }
            }
        }
        throw new AssertionError("the room shows no room page");
    }
}
