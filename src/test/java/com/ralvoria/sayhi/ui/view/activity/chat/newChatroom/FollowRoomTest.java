/*
 * Checks that following a room outlasts leaving it. One user enters room 1 and waits for the
 * follow button to show gz_new_0, taps it and waits for gz_new_1, then re-enters and expects
 * gz_new_1 before tapping back. Each state is polled rather than asserted once, so server replies
 * can land first.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageButton;

import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The heart of the room's bar follows the room; the room remembers it; a second tap unfollows. */
@RunWith(RobolectricTestRunner.class)
public class FollowRoomTest extends BackendTest {

    @After
    public void closeScreens() {
        RoomVisit.leave();
    }

    @Test
    public void followingTheRoomToggles() throws Exception {
        ChatRoomActivity room = RoomVisit.enter("13800000081", "secret1", 1);
        RoomVisit.until(() -> heart(room) == R.drawable.gz_new_0);
        RoomVisit.tap(room, R.id.ib_guanzhu);
        RoomVisit.until(() -> heart(room) == R.drawable.gz_new_1);
        RoomVisit.leave();

        ChatRoomActivity again = RoomVisit.enter("13800000081", "secret1", 1);
        RoomVisit.until(() -> heart(again) == R.drawable.gz_new_1);
        RoomVisit.tap(again, R.id.ib_guanzhu);
        RoomVisit.until(() -> heart(again) == R.drawable.gz_new_0);
    }

    /**
     * Gives the resource id the button's drawable was created from, read through its Robolectric
     * shadow, or 0 with no drawable, so an early poll is just false.
     */
    private static int heart(Activity room) {
        ImageButton button = (ImageButton) room.findViewById(R.id.ib_guanzhu);
        return button.getDrawable() == null ? 0 : shadowOf(button.getDrawable()).getCreatedFromResId();
    }
}
