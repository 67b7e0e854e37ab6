package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * For the room tests: a user signs in, starts the app and enters a room from the home screen as
 * EnterRoomTest does; the room screens opened here are closed again by {@link #leave()}.
 */
final class RoomVisit {

    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    private RoomVisit() {
    }

    /** Signs the user in and enters the room; returns the room screen once its seats are shown. */
    static ChatRoomActivity enter(String phone, String password, int roomId) throws Exception {
        ChatRoomActivity room = open(ChatRoomActivity.class, AppStart.nextStarted(entry(phone, password, roomId)));
        until(() -> seats(room) != null && seats(room).getChildCount() == 8);
        return room;
    }

    /** Signs the user in, starts the app and opens the room's entry screen from the home screen. */
    static GoingChatRoomActivity entry(String phone, String password, int roomId) throws Exception {
        AppStart.signIn(phone, password);
        List<Activity> started = AppStart.launch(false);
        Activity home = started.get(started.size() - 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GoingChatRoomActivity.PERMISSIONS);
        GoingChatRoomActivity.start(home, roomId);
        return open(GoingChatRoomActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /** Opens a screen from the intent the app started it with; leave() closes it again. */
    static <T extends Activity> T open(Class<T> type, android.content.Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPENED.add(controller);
        return controller.setup().get();
    }

    /** Closes the room screens entered here and the app's screens, newest first. */
    static void leave() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (IllegalStateException | IllegalArgumentException e) {
                // already finished and torn down by the host
            }
        }
        OPENED.clear();
        AppStart.closeScreens();
    }

    static RecyclerView seats(Activity room) {
        return (RecyclerView) room.findViewById(R.id.micRecycler);
    }

    /** The name a seat (1 to 8) shows: the nickname of who sits there, else "N号麦". */
    static String seatName(Activity room, int position) {
        return ((TextView) seats(room).getChildAt(position - 1).findViewById(R.id.nickNameTv)).getText().toString();
    }

    /** The text of the last toast shown, "" when none. */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || !(toast.getView() instanceof TextView) ? "" : ((TextView) toast.getView()).getText().toString();
    }

    /** Taps a seat after a second: the seats take one tap a second, counted from when they were made. */
    static void tapSeat(Activity room, int position) throws InterruptedException {
        Thread.sleep(1_100);
        idle();
        seats(room).getChildAt(position - 1).performClick();
        idle();
    }

    static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
        idle();
    }

    /** Runs what the main looper has due, moving its clock on so that layout passes and short delays run too. */
    /** Taps a button of the dialog shown last (the room's sheets and confirmations). */
    static void tapInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** The text of a view of the dialog shown last. */
    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the room did not get there in time");
            }
            Thread.sleep(20);
        }
    }
}
