/*
 * Covers both routes of the leave sheet. A member takes seat 1 of room 3 and exits, and the room's
 * owner entering next finds seat 1 back on its default label. In the second test the owner of room
 * 1 closes it through a confirm dialog. Another user's entry screen then finishes with a toast and
 * starts nothing.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The leave sheet: a member who leaves the room leaves their seat too; the owner closes the room
 * and nobody else can enter it afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveRoomTest extends BackendTest {

    @After
    public void closeScreens() {
        RoomVisit.leave();
    }

    @Test
    public void aMemberWhoLeavesFreesTheirSeat() throws Exception {
        ChatRoomActivity room = RoomVisit.enter("13800000002", "seed-host-2", 3);
        RoomVisit.tapSeat(room, 1);
        RoomVisit.until(() -> "阿杰".equals(RoomVisit.seatName(room, 1)));
        RoomVisit.tap(room, R.id.leaveBtn);
        // The sheet shows asynchronously, so the wait holds until the latest dialog exists and
        // also contains the exit entry, not an earlier dialog.
        RoomVisit.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.exitTv) != null);
        RoomVisit.tapInDialog(R.id.exitTv);
        RoomVisit.until(room::isFinishing);
        // Closes this user's screens before the next user enters, so the seat check below sees the
        // room from a fresh entry.
        RoomVisit.leave();

        ChatRoomActivity owned = RoomVisit.enter("13800000003", "seed-host-3", 3);
        assertEquals("1号麦", RoomVisit.seatName(owned, 1));
    }

    @Test
    public void theOwnerClosesTheRoomAndItCantBeEntered() throws Exception {
        ChatRoomActivity room = RoomVisit.enter("13800000001", "seed-host-1", 1);
        RoomVisit.tap(room, R.id.leaveBtn);
        RoomVisit.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.closeBtn) != null);
        RoomVisit.tapInDialog(R.id.closeBtn);
        assertEquals("你是否确定关闭聊天室?", RoomVisit.dialogText(R.id.titleTv));
        RoomVisit.tapInDialog(R.id.confirmBtn);
        RoomVisit.until(room::isFinishing);
        RoomVisit.leave();

        AppStart.signIn("13800000082", "secret1");
        List<Activity> started = AppStart.launch(false);
        Activity home = started.get(started.size() - 1);
        // The entry screen's declared permissions are granted before it is started for the second
        // user.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GoingChatRoomActivity.PERMISSIONS);
        GoingChatRoomActivity.start(home, 1);
        // The intent that start placed on the home screen's started-activity queue is built into a
        // running entry screen.
        GoingChatRoomActivity entry = RoomVisit.open(GoingChatRoomActivity.class, shadowOf(home).getNextStartedActivity());
        RoomVisit.until(entry::isFinishing);
        assertEquals("聊天室已关闭", RoomVisit.lastToast());
        // No screen started from the entry shows the closed room is never opened.
        assertNull(AppStart.nextStarted(entry));
    }
}
