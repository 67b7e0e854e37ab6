/*
 * Enters seed room 1 as a signed-in member through RoomVisit, taps the room's share button and
 * checks the title and link that reached the share sheet; the @After step has RoomVisit.leave()
 * close every screen the visit opened.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import static org.junit.Assert.assertEquals;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's share button shares the room's page under its title. */
@RunWith(RobolectricTestRunner.class)
public class ShareRoomTest extends BackendTest {

    @After
    public void closeScreens() {
        RoomVisit.leave();
    }

    @Test
    public void sharingARoomSharesItsPage() throws Exception {
        ChatRoomActivity room = RoomVisit.enter("13800000002", "seed-host-2", 1);

        RoomVisit.tap(room, R.id.shareBtn);
        // Read only after the tap, since the tap is what hands the parameters to the share sheet.
        Platform.ShareParams shared = OnekeyShare.shown();
        assertEquals("我迷上了【深夜电台】，来听听我想和你分享的声音", shared.getTitle());
        assertEquals("https://h5.voiceroom.example/views/chatroom/index.html?type=android&isShare=true&chatroom_id=1",
                shared.getUrl());
    }
}
