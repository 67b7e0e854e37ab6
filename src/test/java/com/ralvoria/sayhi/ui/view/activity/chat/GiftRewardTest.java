/*
 * Drives the chat room's gift flow under Robolectric: a user is signed in, home(), enterRoom and
 * openGifts each build the next screen from the intent the previous one started, and the wallet is
 * read back through ApiClient to check what a send cost. Because every screen comes from the
 * previous screen's started intent, the helpers must run in that order. pick taps a gift and a
 * receiver once waitForRows has laid the dialog out far enough for its RecyclerViews to bind rows.
 * All waiting goes through waitFor, which alternates short sleeps with running the main looper so
 * posted work and replies can land.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.BangDanActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.ChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;

import java.io.File;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A gift sent from the room's gift button: the gift dialog lists the gifts and the room's host,
 * sending one spends the sender's diamonds, plays the gift's animation from the unpacked gift pack
 * and puts the sender on the room's rankings; with too few diamonds nothing is sent and the room
 * offers a recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftRewardTest extends BackendTest {

    @After
    public void closeScreens() {
        // Runs after every test so screens opened by one test do not carry over into the next.
        AppStart.closeScreens();
    }

    @Test
    public void aGiftToTheHostSpendsDiamondsPlaysAndShowsInTheRoomsRankings() throws Exception {
        // the seed user 晚风 owns room 3, whose host is 小雨; the wallet gives 晚风 30 diamonds
        AppStart.signIn("13800000003", "seed-host-3");
        // The home screen is needed both as the starting screen for enterRoom and for its package
        // name in the gift file path below.
        Activity home = home();
        // the IM server's admin announces the gift pack; the app unpacks the gifts' animations
        NIMClient.getService(MsgServiceObserve.class).broadcast(new BroadcastMessage("admin", "2"));
        // The path is built from the app's package name on external storage, so it points at the
        // app's own external files area where the unpacked gift pack is expected.
        File heart = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + home.getPackageName() + "/files/gift/2/2.svga");
        // Entering the room before the file exists would let the room try to play an animation
        // that has not been unpacked yet, so the test waits for the file first.
        waitFor(heart::isFile);
        ChatRoomActivity room = enterRoom(home, 3);
        ChatRedPacketDialog gifts = openGifts(room);
        // The balance label fills in asynchronously; until it reads 30, a send could be checked
        // against a stale balance.
        waitFor(() -> "30".equals(gifts.mBalance.getText().toString()));

        pick(gifts, 1, 1); // 爱心, 10 diamonds, to the host
        // The dialog finishes itself once the send is handled, which is what the following wait
        // relies on.
        gifts.findViewById(R.id.dialog_reward).performClick();
        waitFor(gifts::isFinishing);
        // the room plays the gift's animation
        waitFor(() -> ((SVGAImageView) room.findViewById(R.id.svga_view)).isAnimating());

        // The wallet is read straight from the server rather than from the dialog, so this checks
        // the real charge: 30 at the start minus one 10-diamond gift gives 20.
        assertEquals(20, ApiClient.getInstance().getWallet().execute().body().getT().getDiamonds());
        room.findViewById(R.id.bandanLayout).performClick();
        // The rankings screen is built from the intent the room started when the rankings area was
        // tapped, so it opens for this room.
        BangDanActivity rankings = Robolectric.buildActivity(BangDanActivity.class, AppStart.nextStarted(room))
                .setup().get();
        // The nickname arrives from the server after the screen is set up, so the view is polled
        // until it holds text.
        TextView first = waitForText(rankings, R.id.firstNickNameTv);
        assertEquals("晚风", first.getText().toString()); // the contribution ranking
    }

    @Test
    public void tooFewDiamondsSendNothingAndOfferARecharge() throws Exception {
        // This account is expected to hold no diamonds, which the balance wait below confirms
        // before anything is sent.
        AppStart.signIn("13800000094", "secret1");
        ChatRoomActivity room = enterRoom(home(), 1);
        ChatRedPacketDialog gifts = openGifts(room);
        waitFor(() -> "0".equals(gifts.mBalance.getText().toString()));

        pick(gifts, 0, 1); // 玫瑰, 1 diamond, to the host
        gifts.findViewById(R.id.dialog_reward).performClick();
        // A single idle pass is enough here because the check is done without waiting for a reply:
        // a 1-diamond gift against a balance of 0 is refused before anything is sent.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(gifts.isFinishing());
        // The recharge offer is shown as a popup window, found as the latest one the application
        // recorded.
        PopupWindow recharge = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(recharge);
        assertTrue(texts(recharge.getContentView()).contains("音符不足，去充值吧"));
        // A balance still at 0 shows that the refused gift charged nothing.
        assertEquals(0, ApiClient.getInstance().getWallet().execute().body().getT().getDiamonds());
    }

    @Test
    public void aCountTheBalanceCannotCoverIsRefusedByTheServer() throws Exception {
        // the dialog checks one of each gift against the balance; the server checks the count too
        AppStart.signIn("13800000003", "seed-host-3");
        ChatRoomActivity room = enterRoom(home(), 3);
        ChatRedPacketDialog gifts = openGifts(room);
        waitFor(() -> gifts.mBalance.getText().length() > 0);
        // The balance is read before sending so the final check holds whatever earlier tests in
        // this class left in the wallet.
        int before = ApiClient.getInstance().getWallet().execute().body().getT().getDiamonds();

        gifts.findViewById(R.id.reward_num).performClick();
        // Tapping the count field opens a popup whose ListView holds the count choices.
        ListView counts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_popup_view);
        // Row 1 of the count list is the choice the next line prices: 10 gifts at 10 diamonds each
        // make 100, more than the 30 the seed user is given.
        counts.performItemClick(null, 1, 1); // 10 of each
        pick(gifts, 1, 1); // 爱心, 10 diamonds, to the host: 100 in all
        gifts.findViewById(R.id.dialog_reward).performClick();
        waitFor(gifts::isFinishing);

        // The refusal arrives as a toast and not as the recharge popup, which tells the server's
        // refusal apart from the dialog's own check.
        assertEquals("音符不足", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // An unchanged balance shows that the server charged nothing for the refused count.
        assertEquals(before, ApiClient.getInstance().getWallet().execute().body().getT().getDiamonds());
    }

    @Test
    public void aRewardFromTheHostsCardOffersTheGiftCounts() throws Exception {
        AppStart.signIn("13800000095", "secret1");
        ChatRoomActivity room = enterRoom(home(), 1);
        // Tapping the host's avatar opens the member card for the host.
        room.findViewById(R.id.eccAvtor).performClick();
        MemberDialog card = Robolectric.buildActivity(MemberDialog.class, AppStart.nextStarted(room)).setup().get();
        TextView reward = card.findViewById(R.id.dialog_text1);
        // The reward action's label is set once the card has loaded, so clicking earlier could hit
        // a view that is not ready yet.
        waitFor(() -> "打赏".equals(reward.getText().toString()));
        reward.performClick();
        // the card hands no gift counts to the gift dialog, which fetches them on the count's tap
        ChatRedPacketDialog gifts = Robolectric.buildActivity(ChatRedPacketDialog.class, AppStart.nextStarted(card))
                .setup().get();
        gifts.findViewById(R.id.reward_num).performClick();
        // The count popup only appears after the dialog has fetched the counts, so the test waits
        // for it rather than checking right away.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
    }

    private static Activity home() throws Exception {
        // AppStart.launch reports the activities it started in order, and the last one is the
        // screen the tests treat as home.
        List<Activity> started = AppStart.launch(false);
        return started.get(started.size() - 1);
    }

    private static ChatRoomActivity enterRoom(Activity home, int id) throws Exception {
        // Permissions are granted before the entry screen starts so it finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GoingChatRoomActivity.PERMISSIONS);
        GoingChatRoomActivity.start(home, id);
        GoingChatRoomActivity entry = Robolectric.buildActivity(GoingChatRoomActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, AppStart.nextStarted(entry))
                .setup().get();
        // The gift button is checked for both presence and visibility, since a click on a view
        // that is not shown may be ignored.
        waitFor(() -> room.findViewById(R.id.giftBtn) != null && room.findViewById(R.id.giftBtn).isShown());
        return room;
    }

    private static ChatRedPacketDialog openGifts(ChatRoomActivity room) throws Exception {
        room.findViewById(R.id.giftBtn).performClick();
        Intent dialog = AppStart.nextStarted(room);
        // Checking the class name first gives a clear failure if the gift button started some
        // other screen.
        assertEquals(ChatRedPacketDialog.class.getName(), dialog.getComponent().getClassName());
        // a device opens only the screens its manifest names
        assertNotNull(room.getPackageManager().resolveActivity(dialog, 0));
        ChatRedPacketDialog gifts = Robolectric.buildActivity(ChatRedPacketDialog.class, dialog).setup().get();
        TextView send = gifts.findViewById(R.id.dialog_reward);
        // A send button that is not shown would let clicks through in the test that no user could
        // make.
        assertTrue(send.isShown());
        assertEquals("打赏", send.getText().toString());
        return gifts;
    }

    /** Taps the gift at giftIndex on the first page and the receiver row at receiverRow (0 is "all"). */
    private static void pick(ChatRedPacketDialog gifts, int giftIndex, int receiverRow) throws Exception {
        // The gift page lives inside the dialog's ViewPager, so that is the root measured and
        // searched for the page's list.
        RecyclerView page = waitForRows(gifts.mViewPager, R.id.fragment_recyclerView);
        page.findViewHolderForAdapterPosition(giftIndex).itemView.performClick();
        RecyclerView receivers = waitForRows(gifts.getWindow().getDecorView(), R.id.dialog_recyclerview);
        // Row 1 must be the host row; if the receiver list order ever changes, this fails before a
        // gift goes to the wrong person.
        assertEquals("主持人", ((TextView) receivers.findViewHolderForAdapterPosition(receiverRow).itemView
                .findViewById(R.id.item_check)).getText().toString());
        receivers.findViewHolderForAdapterPosition(receiverRow).itemView.findViewById(R.id.item_check).performClick();
        // Idling lets the selection's posted updates finish before the caller taps send.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView waitForRows(View root, int id) throws Exception {
        // A one-element array lets the lambda store the list it finds, because a lambda can only
        // use effectively final locals.
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            // A RecyclerView only adds child rows during layout, so each poll measures the root at
            // exactly 480 wide and at most 800 high, then lays it out at its measured height.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 480, root.getMeasuredHeight());
            found[0] = root.findViewById(id);
            // A list that is found but still empty counts as not ready, because the caller goes on
            // to fetch view holders by position.
            return found[0] != null && found[0].getChildCount() > 0;
        });
        return found[0];
    }

    private static TextView waitForText(Activity activity, int id) throws Exception {
        waitFor(() -> {
            TextView text = activity.findViewById(id);
            return text != null && text.getText().length() > 0;
        });
        // The view is looked up again after the wait so the returned instance is the current one.
        return activity.findViewById(id);
    }

    private static void waitFor(Supplier<Boolean> done) throws Exception {
        // Waits at most 250 polls with a 20 ms sleep each, about 5 s of sleeping; the condition is
        // checked before each sleep, so a condition already true costs nothing.
        for (int i = 0; i < 250 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final check both runs the condition one last time and turns a timeout into a test
        // failure.
        assertTrue(done.get());
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            // Each TextView's text is followed by a newline, so a contains check on the result can
            // match a whole label but not text joined across two labels.
            out.append(((TextView) view).getText()).append('\n');
        }
        // A ViewGroup's children are visited in child order, so texts nested at any depth are
        // collected.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
