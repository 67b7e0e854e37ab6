/*
 * The owner enters room 2, which starts with no host, and claims the host seat by tapping the host
 * avatar and confirming the dialog. The owner then gives the seat back the same way, and the host
 * name label is checked after each step.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The owner of a room without a host takes the host seat from its avatar and steps down again. */
@RunWith(RobolectricTestRunner.class)
public class HostSeatTest extends BackendTest {

    @After
    public void closeScreens() {
        RoomVisit.leave();
    }

    @Test
    public void theOwnerBecomesHostAndStepsDown() throws Exception {
        ChatRoomActivity room = RoomVisit.enter("13800000002", "seed-host-2", 2);
        TextView host = (TextView) room.findViewById(R.id.masterNickNameTv);
        assertEquals("虚位以待", host.getText().toString());

        RoomVisit.tap(room, R.id.eccAvtor);
        assertEquals("你是否确定成为主持人?", RoomVisit.dialogText(R.id.titleTv));
        RoomVisit.tapInDialog(R.id.confirmBtn);
        // The label changes only after the confirm is handled, so it is polled; the same avatar
        // later offers stepping down instead.
        RoomVisit.until(() -> "阿杰".equals(host.getText().toString()));

        RoomVisit.tap(room, R.id.eccAvtor);
        assertEquals("是否下主持位?", RoomVisit.dialogText(R.id.titleTv));
        RoomVisit.tapInDialog(R.id.confirmBtn);
        RoomVisit.until(() -> "虚位以待".equals(host.getText().toString()));
    }
}
