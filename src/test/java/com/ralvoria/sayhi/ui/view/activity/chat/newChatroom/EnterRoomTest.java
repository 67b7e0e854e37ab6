/*
 * Walks a signed-in user from the home screen into seed rooms under Robolectric, building each
 * screen from the intent the previous one started and checking the extras that intent carries. The
 * later tests go through RoomVisit to enter rooms, poll with AppStart.waitFor and read toasts, and
 * RoomVisit.leave runs after every test. The last test reaches the event page through the room's
 * banner strip and calls its JavaScript interface object directly, checking the token it returns
 * and the screens it starts or finishes.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatRoomDetaileBean;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.activi.HuodongActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.activi.bridge.ActivityJsBridge;
import com.ralvoria.sayhi.ui.view.activity.wallet.Wallet_DiRechargeActivity;
import com.ralvoria.socigalgame.joying.basic.UserInfo;
import com.ralvoria.socigalgame.joying.basic.util.ObjectFactory;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A signed-in user who enters a seed room of the stand-in from the home screen is checked into it
 * and handed on to the room screen with the room's detail; the room's rankings open from there.
 * A password room takes its 6-digit password only. The room's side banner opens its event page,
 * whose script gets the user's token, opens the diamond recharge and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterRoomTest extends BackendTest {

    @After
    public void closeScreens() {
        // Runs after every test so room state does not carry over into the next one.
        RoomVisit.leave();
    }

    @Test
    public void enteringASeedRoomOpensItWithItsDetail() throws Exception {
        AppStart.signIn("13800000096", "secret1");
        List<Activity> started = AppStart.launch(false);
        Activity home = started.get(started.size() - 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GoingChatRoomActivity.PERMISSIONS);

        GoingChatRoomActivity.start(home, 1);
        // The entry screen is built from the exact intent home started, so room id 1 reaches it.
        Intent going = shadowOf(home).getNextStartedActivity();
        GoingChatRoomActivity entry = Robolectric.buildActivity(GoingChatRoomActivity.class, going).setup().get();
        Intent room = AppStart.nextStarted(entry);

        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        // The room detail travels as the serializable "bean" extra, so the room screen does not
        // need to fetch it again to show the title.
        assertEquals("深夜电台", ((ChatRoomDetaileBean) room.getSerializableExtra("bean")).getTitle());
        ChatRoomActivity chatRoom = Robolectric.buildActivity(ChatRoomActivity.class, room).setup().get();
        // Idles the looper so posted updates to the room name finish before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("深夜电台", chatRoom.roomNameTv.getText().toString());
    }

    @Test
    public void theRankingsOpenFromTheRoomForThatRoom() throws Exception {
        AppStart.signIn("13800000093", "secret1");
        List<Activity> started = AppStart.launch(false);
        Activity home = started.get(started.size() - 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GoingChatRoomActivity.PERMISSIONS);
        GoingChatRoomActivity.start(home, 1);
        GoingChatRoomActivity entry = Robolectric.buildActivity(GoingChatRoomActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ChatRoomActivity chatRoom = Robolectric.buildActivity(ChatRoomActivity.class, AppStart.nextStarted(entry))
                .setup().get();
        View rankings = null;
        // Polls up to 100 times, 20 ms apart, about 2 s, for the rankings area to appear.
        for (int i = 0; i < 100 && rankings == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            rankings = chatRoom.findViewById(R.id.bandanLayout);
        }
        rankings.performClick();

        Intent bangDan = AppStart.nextStarted(chatRoom);
        assertEquals(BangDanActivity.class.getName(), bangDan.getComponent().getClassName());
        // The defaults, -1 for type and 0 for chatRoomId, differ from the expected values, so a
        // missing extra fails the check.
        assertEquals(0, bangDan.getIntExtra("type", -1));
        assertEquals(1, bangDan.getIntExtra("chatRoomId", 0));
        // Building the rankings screen from that intent checks that it can start with those
        // extras.
        Robolectric.buildActivity(BangDanActivity.class, bangDan).setup();
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneOpensTheRoom() throws Exception {
        GoingChatRoomActivity entry = RoomVisit.entry("13820200001", "secret1", 2);
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.password_view) != null);
        EditText password = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.password_view);

        // No confirm button is pressed: entering six digits is what starts the check.
        password.setText("123456");
        AppStart.waitFor(() -> "密码错误".equals(RoomVisit.lastToast()));
        // A refused password clears the field and leaves the user on the entry screen, with no
        // room started.
        assertEquals(0, password.length());
        assertEquals(null, shadowOf(entry).getNextStartedActivity());
        assertFalse(entry.isFinishing());

        password.setText("888888");
        assertEquals(ChatRoomActivity.class.getName(), AppStart.nextStarted(entry).getComponent().getClassName());
    }

    @Test
    public void theSideBannerOpensTheEventPageAndItsScriptBridge() throws Exception {
        ChatRoomActivity room = RoomVisit.enter("13820200002", "secret1", 1);
        ViewGroup banners = (ViewGroup) room.findViewById(R.id.zdlayout);
        // Banners are added after the room loads, so the test waits for at least one.
        RoomVisit.until(() -> banners.getChildCount() > 0);
        banners.getChildAt(0).performClick();

        HuodongActivity page = RoomVisit.open(HuodongActivity.class, AppStart.nextStarted(room));
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertEquals("https://h5.webapp.example/views/activity/index.html?id=5&type=android", shadowOf(web).getLastLoadedUrl());
        // The page's script reaches the bridge under the name "user".
        ActivityJsBridge user = (ActivityJsBridge) shadowOf(web).getJavascriptInterface("user");
        // The token the bridge returns must be the auth token of the signed-in user.
        assertEquals(ObjectFactory.get(UserInfo.class).authToken, user.getToken());
        user.recharge();
        assertEquals(Wallet_DiRechargeActivity.class.getName(),
                shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
        user.close();
        assertTrue(page.isFinishing());
    }
}
