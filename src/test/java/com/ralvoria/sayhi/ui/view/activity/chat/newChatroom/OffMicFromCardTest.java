/*
 * A member takes seat 2 of room 3 and leaves, and the owner then enters and finds the member's
 * name still on seat 2. Tapping that seat starts MemberDialog, which is built from the started
 * intent. Its second action is clicked once it shows the off-mic label, and the seat must fall
 * back to its default label.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.chat.MemberDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The owner taps a member's seat and takes the member off the mic from the member's card. */
@RunWith(RobolectricTestRunner.class)
public class OffMicFromCardTest extends BackendTest {

    @After
    public void closeScreens() {
        RoomVisit.leave();
    }

    @Test
    public void theOwnerTakesAMemberOffTheMic() throws Exception {
        ChatRoomActivity member = RoomVisit.enter("13800000002", "seed-host-2", 3);
        RoomVisit.tapSeat(member, 2);
        RoomVisit.until(() -> "阿杰".equals(RoomVisit.seatName(member, 2)));
        RoomVisit.leave();

        ChatRoomActivity room = RoomVisit.enter("13800000003", "seed-host-3", 3);
        // Relies on the member's seat staying taken after their screens closed above.
        assertEquals("阿杰", RoomVisit.seatName(room, 2));
        RoomVisit.tapSeat(room, 2);
        Intent card = AppStart.nextStarted(room);
        assertEquals(MemberDialog.class.getName(), card.getComponent().getClassName());
        MemberDialog dialog = RoomVisit.open(MemberDialog.class, card);
        TextView offMic = (TextView) dialog.findViewById(R.id.dialog_text2);
        // The action's label is not set when the card first shows, so it is polled before the
        // click.
        RoomVisit.until(() -> "下麦".equals(offMic.getText().toString()));
        offMic.performClick();

        RoomVisit.until(() -> "2号麦".equals(RoomVisit.seatName(room, 2)));
    }
}
