package com.ralvoria.sayhi.ui.view.activity.chat;

import static com.ralvoria.sayhi.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.base.App;
import com.ralvoria.sayhi.ui.view.activity.EvaluateOrderActivity;
import com.ralvoria.sayhi.ui.view.activity.order.OrderCancleActivity;
import com.ralvoria.sayhi.widget.ratingbar.ScaleRatingBar;
import com.ralvoria.socigalgame.joying.basic.AppConfig;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The order bar of a one-to-one chat between a buyer (seed user 阿杰, who has paid for a play of
 * seed user 晚风 starting now) and the player: the player accepts it there, the buyer then
 * completes and rates it, and the bar goes; a player who refuses it picks a reason and the buyer's
 * money comes back; an order accepted for a later time can't be completed before it starts. A
 * dispatched order goes from the customer's 准备好了 through the player's and the customer's 完成订单
 * to the customer's rating.
 * A message sent in a chat shows in the other user's chat with the sender.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatOrderBarTest extends BackendTest {

    private static final int BUYER = 100002, PLAYER = 100003;

    /**
     * Each test is a new start of the app's process: App keeps its injection component (and the
     * API client made in it for the server of its time) in a static field for the life of the
     * process, while the stand-in of an earlier test class ran on another port.
     */
    @Before
    public void newProcess() throws Exception {
        Field component = App.class.getDeclaredField("appComponent");
        component.setAccessible(true);
        component.set(null, null);
    }

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void thePlayerAcceptsAndTheBuyerCompletesAndRatesInTheOrderBar() throws Exception {
        payForAPlayOfThePlayer();

        NimChatOrderActivity player = openChat("13800000003", "seed-host-3", BUYER);
        assertEquals(texts("取消接单", "确认接单"), buttons(player));
        button(player, "确认接单").performClick();
        // the order starts now, so once accepted it is being served: nothing left for the player
        waitFor(() -> buttons(player).isEmpty());
        AppStart.closeScreens();

        NimChatOrderActivity buyer = openChat("13800000002", "seed-host-2", PLAYER);
        assertEquals(texts("完成订单"), buttons(buyer));
        button(buyer, "完成订单").performClick();
        waitFor(() -> buttons(buyer).equals(texts("评价")));
        rate(buyer);
    }

    /** The buyer rates the order with five stars and its first tag from the bar's 评价; the bar then goes. */
    private static void rate(NimChatOrderActivity buyer) throws Exception {
        button(buyer, "评价").performClick();
        Intent rate = AppStart.nextStarted(buyer);
        assertEquals(EvaluateOrderActivity.class.getName(), rate.getComponent().getClassName());
        EvaluateOrderActivity evaluate = Robolectric.buildActivity(EvaluateOrderActivity.class, rate).setup().get();
        ViewGroup tags = (ViewGroup) evaluate.findViewById(R.id.activity_tag);
        waitFor(() -> tags.getChildCount() > 0);
        ((ScaleRatingBar) evaluate.findViewById(R.id.activity_rating)).setRating(5);
        tags.getChildAt(0).performClick();
        evaluate.findViewById(R.id.activity_evalute_commit).performClick();
        waitFor(evaluate::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(evaluate).getResultCode());

        shadowOf(buyer).receiveResult(rate, Activity.RESULT_OK, null);
        waitFor(() -> buyer.statusLayout.getVisibility() == View.GONE);
        // the bar's parts go with it
        assertTrue(!buyer.avtorImg.isShown() && !buyer.nickNameTv.isShown() && !buyer.statusImage.isShown());
    }

    @Test
    public void aPlayerWhoRefusesTheOrderGivesAReasonAndTheBuyerIsRefunded() throws Exception {
        AppStart.signIn("13800000002", "seed-host-2");
        double before = balance();
        payForAPlayOfThePlayer();
        assertEquals(before - 20, balance(), 0.001);

        NimChatOrderActivity player = openChat("13800000003", "seed-host-3", BUYER);
        button(player, "取消接单").performClick();
        Intent cancel = AppStart.nextStarted(player);
        assertEquals(OrderCancleActivity.class.getName(), cancel.getComponent().getClassName());
        OrderCancleActivity reasons = Robolectric.buildActivity(OrderCancleActivity.class, cancel).setup().get();
        android.support.v7.widget.RecyclerView list =
                (android.support.v7.widget.RecyclerView) reasons.findViewById(R.id.reasonList);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        // the first reason comes checked; a second one is added
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        reasons.findViewById(R.id.submitBtn).performClick();
        waitFor(reasons::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reasons).getResultCode());

        shadowOf(player).receiveResult(cancel, Activity.RESULT_OK, null);
        waitFor(() -> player.statusLayout.getVisibility() == View.GONE);
        AppStart.signIn("13800000002", "seed-host-2");
        assertEquals(before, balance(), 0.001);
    }

    private static double balance() throws Exception {
        return Double.parseDouble(ApiClient.getInstance().getWallet().execute().body().getT().getMoney());
    }

    @Test
    public void anOrderAcceptedForLaterCannotBeCompletedBeforeItStarts() throws Exception {
        // seed user 小雨 starts with a balance of 100.00 in the stand-in's order data
        AppStart.signIn("13800000001", "seed-host-1");
        String later = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 2 * 3600_000L));
        assertEquals(200, ApiClient.getInstance().createOrder(1, later, 1, 0, 3, "").execute().code());
        NimChatOrderActivity player = openChat("13800000003", "seed-host-3", 100001);
        button(player, "确认接单").performClick();
        waitFor(() -> buttons(player).isEmpty());
        AppStart.closeScreens();

        NimChatOrderActivity buyer = openChat("13800000001", "seed-host-1", PLAYER);
        assertEquals(View.VISIBLE, buyer.statusLayout.getVisibility());
        assertEquals(texts(), buttons(buyer));
    }

    @Test
    public void aDispatchedOrderIsBegunByTheCustomerAndCompletedByThePlayerAndTheCustomer() throws Exception {
        // the stand-in's order data seeds a dispatched order of 阿杰 (the customer) assigned to 小雨
        NimChatOrderActivity customer = openChat("13800000002", "seed-host-2", 100001);
        button(customer, "准备好了").performClick();
        waitFor(() -> buttons(customer).equals(texts("完成订单")));
        AppStart.closeScreens();

        NimChatOrderActivity player = openChat("13800000001", "seed-host-1", BUYER);
        assertEquals(texts("完成订单"), buttons(player));
        button(player, "完成订单").performClick();
        // done on the player's side (status 41): the customer confirms
        waitFor(() -> buttons(player).isEmpty());
        AppStart.closeScreens();

        NimChatOrderActivity confirming = openChat("13800000002", "seed-host-2", 100001);
        button(confirming, "完成订单").performClick();
        // done (status 5): the bar stays on both sides until the customer has rated it
        waitFor(() -> buttons(confirming).equals(texts("评价")));
        AppStart.closeScreens();

        NimChatOrderActivity playerAfter = openChat("13800000001", "seed-host-1", BUYER);
        assertEquals(texts(), buttons(playerAfter));
        AppStart.closeScreens();

        rate(openChat("13800000002", "seed-host-2", 100001));
    }

    @Test
    public void aMessageSentInTheChatReachesTheOtherUsersChat() throws Exception {
        AppStart.signIn("13819000008", "secret1");
        int receiver = AppConfig.uid;
        NimChatOrderActivity chat = startChat("13819000009", "secret1", receiver);
        int sender = AppConfig.uid;
        waitFor(() -> find(chat.getWindow().getDecorView(), EditText.class) != null);
        find(chat.getWindow().getDecorView(), EditText.class).setText("你好");
        find(chat.getWindow().getDecorView(), Button.class).performClick();
        AppStart.closeScreens();

        NimChatOrderActivity other = startChat("13819000008", "secret1", sender);
        waitFor(() -> find(other.getWindow().getDecorView(), ListView.class) != null);
        ListView messages = find(other.getWindow().getDecorView(), ListView.class);
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("你好", ((IMMessage) messages.getAdapter().getItem(0)).getContent());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The buyer pays by balance for one unit of the player's first play, starting this minute. */
    private static void payForAPlayOfThePlayer() throws Exception {
        AppStart.signIn("13800000002", "seed-host-2");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        assertEquals(200, ApiClient.getInstance().createOrder(1, now, 1, 0, 3, "").execute().code());
    }

    /**
     * Signs in and opens the chat with another user, as a notification of their message does;
     * returns it once its order bar shows their order.
     */
    private static NimChatOrderActivity openChat(String phone, String password, int with) throws Exception {
        NimChatOrderActivity chat = startChat(phone, password, with);
        waitFor(() -> chat.nickNameTv.getText().length() > 0);
        return chat;
    }

    /** Signs in, to the IM too as the home screen does, and starts the chat with another user. */
    private static NimChatOrderActivity startChat(String phone, String password, int with) throws Exception {
        AppStart.signIn(phone, password);
        List<Activity> started = AppStart.launch(false);
        Activity home = started.get(started.size() - 1);
        NIMClient.getService(AuthService.class).login(new LoginInfo("sayhi_" + AppConfig.uid, "token"));
        NimChatOrderActivity.launch(home, with);
        return Robolectric.buildActivity(NimChatOrderActivity.class, AppStart.nextStarted(home)).setup().get();
    }

    private static List<String> buttons(NimChatOrderActivity chat) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < chat.guanzhulayout.getChildCount(); i++) {
            out.add(((TextView) chat.guanzhulayout.getChildAt(i)).getText().toString());
        }
        return out;
    }

    private static View button(NimChatOrderActivity chat, String text) {
        for (int i = 0; i < chat.guanzhulayout.getChildCount(); i++) {
            if (((TextView) chat.guanzhulayout.getChildAt(i)).getText().toString().equals(text)) {
                return chat.guanzhulayout.getChildAt(i);
            }
        }
        throw new AssertionError("no button " + text + " in " + buttons(chat));
    }

    private static List<String> texts(String... texts) {
        List<String> out = new ArrayList<>();
        for (String text : texts) {
            out.add(text);
        }
        return out;
    }
}
