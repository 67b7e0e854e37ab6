/*
 * In room 3 the owner taps empty seat 3 and locks it from the seat sheet, and reopening that sheet
 * shows the lock button's other label. A member who then taps seat 3 gets a toast and the seat
 * keeps its default label. Tapping seat 4 instead seats the member under their name.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import static org.junit.Assert.assertEquals;

import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In a free-seat room (mode 2) the owner locks an empty seat from its sheet; a member then can't
 * take that seat, but takes a free one.
 */
@RunWith(RobolectricTestRunner.class)
public class LockSeatTest extends BackendTest {

    @After
    public void closeScreens() {
        RoomVisit.leave();
    }

    @Test
    public void theOwnerLocksASeatAndAMemberCantTakeIt() throws Exception {
        ChatRoomActivity owned = RoomVisit.enter("13800000003", "seed-host-3", 3);
        RoomVisit.tapSeat(owned, 3);
        assertEquals("锁麦", RoomVisit.dialogText(R.id.lockMaiBtn));
        RoomVisit.tapInDialog(R.id.lockMaiBtn);
        // The lock toast comes only after the request is handled, so it is polled rather than
        // asserted.
        RoomVisit.until(() -> RoomVisit.lastToast().equals("已锁麦"));
        RoomVisit.tapSeat(owned, 3);
        // The label is polled because the sheet reflects the lock only once the seat state has
        // refreshed.
        RoomVisit.until(() -> RoomVisit.dialogText(R.id.lockMaiBtn).equals("开麦"));
        RoomVisit.leave();

        ChatRoomActivity room = RoomVisit.enter("13800000002", "seed-host-2", 3);
        RoomVisit.tapSeat(room, 3);
        RoomVisit.until(() -> RoomVisit.lastToast().equals("该麦位已锁定"));
        assertEquals("3号麦", RoomVisit.seatName(room, 3));
        RoomVisit.tapSeat(room, 4);
        RoomVisit.until(() -> "阿杰".equals(RoomVisit.seatName(room, 4)));
    }
}
