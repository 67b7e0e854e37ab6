package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager.ChatRoomSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A member who takes a seat starts with the mic off; the speak button turns it on through the
 * voice engine, the mute-all button mutes the room's audio.
 */
@RunWith(RobolectricTestRunner.class)
public class MicMuteTest extends BackendTest {

    @After
    public void closeScreens() {
        RoomVisit.leave();
    }

    @Test
    public void onASeatTheMicStartsOffAndTheButtonsMute() throws Exception {
        ChatRoomActivity room = RoomVisit.enter("13800000002", "seed-host-2", 3);
        RoomVisit.tapSeat(room, 1);
        RoomVisit.until(() -> "阿杰".equals(RoomVisit.seatName(room, 1)));
        assertFalse(ChatRoomSession.isMicEnabled());

        RoomVisit.tap(room, R.id.speakBtn);
        assertTrue(ChatRoomSession.isMicEnabled());
        RoomVisit.tap(room, R.id.speakBtn);
        assertFalse(ChatRoomSession.isMicEnabled());

        assertFalse(ChatRoomSession.isRemoteMuted());
        RoomVisit.tap(room, R.id.muteAllBtn);
        assertTrue(ChatRoomSession.isRemoteMuted());
        RoomVisit.tap(room, R.id.muteAllBtn);
        assertFalse(ChatRoomSession.isRemoteMuted());
    }
}
