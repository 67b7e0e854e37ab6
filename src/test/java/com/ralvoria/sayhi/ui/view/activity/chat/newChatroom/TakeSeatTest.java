package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import static org.junit.Assert.assertEquals;

import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In a room where members apply for seats (mode 1), a member takes the empty boss seat at once
 * and the seat shows them; the mic button takes them off again. Any other seat is only applied for.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeSeatTest extends BackendTest {

    @After
    public void closeScreens() {
        RoomVisit.leave();
    }

    @Test
    public void aMemberTakesTheBossSeatAndLeavesIt() throws Exception {
        ChatRoomActivity room = RoomVisit.enter("13800000002", "seed-host-2", 1);
        assertEquals("8号麦", RoomVisit.seatName(room, 8));

        RoomVisit.tapSeat(room, 8);
        RoomVisit.until(() -> "阿杰".equals(RoomVisit.seatName(room, 8)));

        RoomVisit.tap(room, R.id.updownmicBtn);
        RoomVisit.until(() -> "8号麦".equals(RoomVisit.seatName(room, 8)));
    }

    @Test
    public void anyOtherSeatIsOnlyAppliedFor() throws Exception {
        ChatRoomActivity room = RoomVisit.enter("13800000002", "seed-host-2", 1);

        RoomVisit.tapSeat(room, 2);
        RoomVisit.until(() -> RoomVisit.lastToast().startsWith("已申请上麦"));
        assertEquals("2号麦", RoomVisit.seatName(room, 2));
    }
}
