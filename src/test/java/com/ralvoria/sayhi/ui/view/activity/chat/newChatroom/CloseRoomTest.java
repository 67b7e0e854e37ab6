package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.R;

import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The owner closes the room from its leave sheet; nobody else can enter it afterwards. */
@RunWith(RobolectricTestRunner.class)
public class CloseRoomTest {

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
        RoomVisit.leave();
    }

    @Test
    public void theOwnerClosesTheRoomAndItCantBeEntered() throws Exception {
        ChatRoomActivity room = RoomVisit.enter("13800000001", "seed-host-1", 1);
        RoomVisit.tap(room, R.id.leaveBtn);
        RoomVisit.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.closeBtn) != null);
        RoomVisit.tapInDialog(R.id.closeBtn);
        assertEquals("你是否确定关闭聊天室?", RoomVisit.dialogText(R.id.titleTv));
        RoomVisit.tapInDialog(R.id.confirmBtn);
        RoomVisit.until(room::isFinishing);
        RoomVisit.leave();

        AppStart.signIn("13800000082", "secret1");
        List<Activity> started = AppStart.launch(false);
        Activity home = started.get(started.size() - 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GoingChatRoomActivity.PERMISSIONS);
        GoingChatRoomActivity.start(home, 1);
        GoingChatRoomActivity entry = RoomVisit.open(GoingChatRoomActivity.class, shadowOf(home).getNextStartedActivity());
        RoomVisit.until(entry::isFinishing);
        assertEquals("聊天室已关闭", RoomVisit.lastToast());
        assertNull(AppStart.nextStarted(entry));
    }
}
