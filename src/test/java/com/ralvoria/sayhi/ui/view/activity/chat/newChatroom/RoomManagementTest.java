package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.ChatRoomFragment;

import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The owner of a room opens its management from the room: the member button starts
 * ChatManagerActivity for that room as its owner, which shows the member and room-settings pages.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomManagementTest {

    @BeforeClass
    public static void startBackend() {
        AppStart.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStart.stopBackend();
    }

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void ownerOpensTheRoomManagementFromTheRoom() throws Exception {
        AppStart.signIn("13800000094", "secret1");
        List<Activity> screens = AppStart.launch(false);
        Activity home = screens.get(screens.size() - 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GoingChatRoomActivity.PERMISSIONS);

        home.findViewById(R.id.iv_addroom).performClick();
        Intent going = AppStart.nextStarted(home);
        GoingChatRoomActivity entry = Robolectric.buildActivity(GoingChatRoomActivity.class, going).setup().get();
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, AppStart.nextStarted(entry))
                .setup().get();
        ChatRoomFragment fragment = null;
        for (int i = 0; i < 100 && fragment == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof ChatRoomFragment) {
                    fragment = (ChatRoomFragment) f;
                }
            }
        }
        assertNotNull(fragment);
        View memberButton = fragment.getView().findViewById(R.id.memberBtn);
        assertEquals(View.VISIBLE, memberButton.getVisibility());
        memberButton.performClick();

        Intent manage = AppStart.nextStarted(room);
        assertEquals(ChatManagerActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals(1, manage.getIntExtra("mRole", 0));
        assertEquals(going.getIntExtra("chatroom_id", 0), manage.getIntExtra("chatroom_id", -1));
        ChatManagerActivity manager = Robolectric.buildActivity(ChatManagerActivity.class, manage).setup().get();
        assertEquals(View.VISIBLE, manager.findViewById(R.id.activity_chat_manage_chatroom).getVisibility());
    }
}
