package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatRoomDetaileBean;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A signed-in user who enters a seed room of the stand-in from the home screen is checked into it
 * and handed on to the room screen with the room's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterRoomTest {

    @BeforeClass
    public static void startBackend() {
        AppStart.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStart.stopBackend();
    }

    @Test
    public void enteringASeedRoomOpensItWithItsDetail() throws Exception {
        AppStart.signIn("13800000096", "secret1");
        List<Activity> started = AppStart.launch(false);
        Activity home = started.get(started.size() - 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GoingChatRoomActivity.PERMISSIONS);

        GoingChatRoomActivity.start(home, 1);
        Intent going = shadowOf(home).getNextStartedActivity();
        GoingChatRoomActivity entry = Robolectric.buildActivity(GoingChatRoomActivity.class, going).setup().get();
        Intent room = AppStart.nextStarted(entry);

        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("深夜电台", ((ChatRoomDetaileBean) room.getSerializableExtra("bean")).getTitle());
        ChatRoomActivity chatRoom = Robolectric.buildActivity(ChatRoomActivity.class, room).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("深夜电台", chatRoom.roomNameTv.getText().toString());
    }
}
