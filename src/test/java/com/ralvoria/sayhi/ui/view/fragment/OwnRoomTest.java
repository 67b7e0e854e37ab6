/*
 * Taps the add-room view of MainActivity twice for the same signed-in user. The first tap must
 * start GoingChatRoomActivity with a positive chatroom_id. The second tap must start it with that
 * same id, so no second room is made.
 */
package com.ralvoria.sayhi.ui.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The add-room button on the rooms tab creates a room for a user who has none and opens it; for
 * a user who has one it opens that room.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnRoomTest extends BackendTest {

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void addRoomCreatesThenOpensTheOwnRoom() throws Exception {
        AppStart.signIn("13800000095", "secret1");
        List<Activity> screens = AppStart.launch(false);
        Activity main = screens.get(screens.size() - 1);
        assertEquals(MainActivity.class, main.getClass());

        Intent created = clickAddRoom(main);
        assertEquals(GoingChatRoomActivity.class.getName(), created.getComponent().getClassName());
        // getIntExtra gives the default 0 when the extra is missing, so a positive value shows an
        // id was passed on.
        int roomId = created.getIntExtra("chatroom_id", 0);
        assertTrue(roomId > 0);

        Intent opened = clickAddRoom(main);
        assertEquals(GoingChatRoomActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(roomId, opened.getIntExtra("chatroom_id", 0));
    }

    private static Intent clickAddRoom(Activity main) throws InterruptedException {
        main.findViewById(R.id.iv_addroom).performClick();
        // Polls up to 100 times, 50 ms apart (about five seconds), idling the looper so the
        // click's work and any response get to run.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // The room screen may be started from the application or from the activity, so both
            // queues are checked, the application's first.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(main).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("no screen opened");
    }
}
