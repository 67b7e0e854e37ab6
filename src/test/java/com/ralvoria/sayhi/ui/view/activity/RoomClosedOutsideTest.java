/*
 * Signs in to the home screen, registers a ChatRoomCallback with ChatRoomManager1 that records
 * host-leave messages, and enters a room. It then sends a room message whose remote extension
 * carries type 1031 and a chatroom_uid other than the signed-in user's. The main looper is idled
 * after entering and after sending so posted work runs before the recorded message is checked.
 */
package com.ralvoria.sayhi.ui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.netease.nim.uikit.ChatRoomCallback;
import com.netease.nim.uikit.ChatRoomManager1;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager.ChatRoomHelper;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager.ChatRoomSession;
import com.ralvoria.socigalgame.joying.basic.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A room's "host left" notice (1031) sent through the IM reaches the observer MainActivity
 * registers, which closes the room for the screens listening to ChatRoomManager1.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomClosedOutsideTest extends BackendTest {

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void hostLeavingClosesTheRoomForItsScreens() throws Exception {
        AppStart.signIn("13800000097", "secret1");
        List<Activity> screens = AppStart.launch(false);
        assertEquals(MainActivity.class, screens.get(screens.size() - 1).getClass());
        // Entering a room below relies on the chat-room session that launch has already logged in.
        assertTrue(ChatRoomSession.isLoggedIn());

        final List<String> closed = new ArrayList<>();
        // Only onHostLeave records anything; shut-off notices are ignored here.
        ChatRoomManager1.add(new ChatRoomCallback() {
            @Override
            public void onHostLeave(String message) {
                closed.add(message);
            }

            @Override
            public void onShutOffMember(int uid, String message) {
            }
        });
        ChatRoomHelper.enterRoom("room-1", null);
        shadowOf(Looper.getMainLooper()).idle();

        ChatRoomMessage notice = ChatRoomMessageBuilder.createChatRoomTextMessage("room-1", "");
        Map<String, Object> extension = new HashMap<>();
        extension.put("type", 1031);
        // The uid is one above the signed-in user's, so for uid 100002 it is 100003.
        extension.put("chatroom_uid", AppConfig.uid + 1);
        notice.setRemoteExtension(extension);
        NIMClient.getService(ChatRoomService.class).sendMessage(notice, false);
        shadowOf(Looper.getMainLooper()).idle();

        // Home screens of earlier tests in this JVM may still listen too.
        assertFalse(closed.isEmpty());
        // Only the first recorded message is checked, since other listeners may add to the list
        // too.
        assertEquals("主播已离开房间,聊天室已关闭!", closed.get(0));
    }
}
