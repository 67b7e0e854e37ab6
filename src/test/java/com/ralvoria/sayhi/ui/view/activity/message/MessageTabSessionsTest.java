package com.ralvoria.sayhi.ui.view.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.NimChatOrderActivity;
import com.ralvoria.socigalgame.joying.basic.AppConfig;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A private message that reached the user before the app was opened is listed on the messages
 * tab with its unread count, and tapping it opens the chat with its sender. The home screen's
 * badge counts the unread private messages with the unread notices.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabSessionsTest extends BackendTest {

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void receivedChatIsListedAndOpensTheChat() throws Exception {
        int sender = receivedWhileAway("13800000061", "13800000062", "在吗");

        List<Activity> screens = AppStart.launch(false);
        Activity home = screens.get(screens.size() - 1);
        assertEquals(MainActivity.class, home.getClass());
        home.findViewById(R.id.bottom_navi_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView sessions = home.findViewById(R.id.message_sessions);
        assertTrue(sessions.getAdapter().getCount() > 0);
        assertEquals(sender + ": 在吗  (1)", sessions.getAdapter().getItem(0));

        sessions.performItemClick(sessions.getAdapter().getView(0, null, sessions), 0, 0);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(NimChatOrderActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(sender, chat.getIntExtra("account", -1));
    }

    @Test
    public void badgeCountsUnreadPrivateMessages() throws Exception {
        receivedWhileAway("13819000010", "13819000011", "在吗", "有空吗");

        List<Activity> screens = AppStart.launch(false);
        Activity home = screens.get(screens.size() - 1);
        // reading the welcome notice on the messages tab has the badge asked again, a second on
        home.findViewById(R.id.bottom_navi_message).performClick();
        AppStart.waitFor(() -> home.findViewById(R.id.message_system_list) != null
                && ((ViewGroup) home.findViewById(R.id.message_system_list)).getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView badge = home.findViewById(R.id.bottom_navi_message_unread);
        AppStart.waitFor(() -> "2".equals(badge.getText().toString()));
    }

    /**
     * A new user (the sender) sends texts to another new user, who is then the signed-in user
     * with the app closed; returns the sender's uid.
     */
    private static int receivedWhileAway(String senderPhone, String myPhone, String... texts) throws Exception {
        AppStart.signIn(senderPhone, "secret1");
        int sender = AppConfig.uid;
        AppStart.signIn(myPhone, "secret1");
        NIMClient.getService(AuthService.class).login(new LoginInfo("sayhi_" + sender, "token"));
        for (String text : texts) {
            NIMSDK.getMsgService().sendMessage(MsgService.createTextMessage("sayhi_" + AppConfig.uid, text), false);
        }
        NIMClient.getService(AuthService.class).logout();
        return sender;
    }
}
