/*
 * Signs in a user and launches the app, then waits for the home badge to read 1. It opens the
 * messages tab and checks the notice list and that tab's unread count. It then waits for the badge
 * to hide, and finally switches tabs away and back to check that the tab's count is gone too.
 * Every wait goes through `await`, which advances the main looper's clock and lets real time pass
 * in turns, for up to five seconds.
 */
package com.ralvoria.sayhi.ui.view.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A new user's welcome notice shows as one unread message on the home screen's messages tab and
 * is listed there; once listed it is read: the home badge goes, and the tab shows no unread count
 * when opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabSystemMessagesTest extends BackendTest {

    /**
     * Runs after every test so its screens are closed before the next launch.
     */
    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void welcomeNoticeIsListedWithItsUnreadCountThenRead() throws Exception {
        AppStart.signIn("13800000063", "secret1");
        List<Activity> screens = AppStart.launch(false);
        Activity home = screens.get(screens.size() - 1);
        assertEquals(MainActivity.class, home.getClass());
        TextView homeBadge = home.findViewById(R.id.bottom_navi_message_unread);
        // `contentEquals` is used because `getText` returns a CharSequence, which need not be a
        // String.
        await(() -> "1".contentEquals(homeBadge.getText()));
        assertEquals(View.VISIBLE, homeBadge.getVisibility());

        home.findViewById(R.id.bottom_navi_message).performClick();
        // Runs the tab switch on the main looper before the tab's views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup notices = home.findViewById(R.id.message_system_list);
        await(() -> notices.getChildCount() > 0);
        TextView unread = home.findViewById(R.id.message_system_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());
        assertEquals(1, notices.getChildCount());
        assertTrue(((TextView) notices.getChildAt(0)).getText().toString().startsWith("欢迎加入"));
        // The badge must hide once the notice has been listed; the tab being opened is not enough.
        await(() -> homeBadge.getVisibility() == View.GONE);

        // Leaving the tab and coming back makes it show again, now with no unread count.
        home.findViewById(R.id.bottom_navi_chatroom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.bottom_navi_message).performClick();
        await(() -> unread.getVisibility() == View.GONE);
    }

    /**
     * The deadline is measured on the wall clock, 5000 ms from the call. Each pass advances the
     * looper clock by 20 ms so delayed posts fire, then checks the condition. When time runs out
     * it fails the test with this message.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < deadline) {
            // The home screen asks for its badge a moment after the news, on the looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The real sleep lets background responses arrive, which advancing the looper clock
            // does not do.
            Thread.sleep(20);
        }
        fail("the messages tab did not show it in time");
    }
}
