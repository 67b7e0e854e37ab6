/*
 * Signs in as the host of seed room 1, enters the room from the home screen and, once the room has
 * joined its IM channel, opens the emoji picker from the room's emoji button. The first look
 * listed is picked, which closes the picker; the test then pulls the channel's recent history
 * through the IM SDK and checks the extension fields of the first message. Waiting goes through a
 * local waitFor that polls the main looper, and waitForRows lays the picker out by hand so its
 * list gets rows.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.chat.LookDialog;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.ChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host picks an emoji from the room's emoji button: the picker lists the server's looks, and
 * the one picked goes to the room as a look the seats play.
 */
@RunWith(RobolectricTestRunner.class)
public class LookSendTest extends BackendTest {

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void anEmojiPickedByTheHostIsSentToTheRoomAsAPictureLook() throws Exception {
        // 晚风 hosts the seed room 1
        AppStart.signIn("13800000003", "seed-host-3");
        // launch returns the screens the app started, in order; the last one is the home screen
        // the room is opened from.
        List<Activity> started = AppStart.launch(false);
        Activity home = started.get(started.size() - 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GoingChatRoomActivity.PERMISSIONS);
        // no room joined yet, as in a fresh start of the app (a room test before may have left its room here)
        ChatRoomFragment.lastJoinedRoomId = "";
        GoingChatRoomActivity.start(home, 1);
        // The intent read back from home is the one GoingChatRoomActivity.start just issued.
        GoingChatRoomActivity entry = Robolectric.buildActivity(GoingChatRoomActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, AppStart.nextStarted(entry))
                .setup().get();
        waitFor(() -> room.findViewById(R.id.biaoqingBtn) != null && room.findViewById(R.id.biaoqingBtn).isShown());
        // the look goes to the room's IM, which the app joins once the room's details have come
        waitFor(() -> "10000001".equals(ChatRoomFragment.lastJoinedRoomId));

        room.findViewById(R.id.biaoqingBtn).performClick();
        Intent picker = AppStart.nextStarted(room);
        assertEquals(LookDialog.class.getName(), picker.getComponent().getClassName());
        LookDialog looks = Robolectric.buildActivity(LookDialog.class, picker).setup().get();
        RecyclerView page = waitForRows(looks.getWindow().getDecorView());
        View smile = page.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("微笑", ((TextView) smile.findViewById(R.id.item_title)).getText().toString());
        smile.performClick();
        // Runs what the click posted on the main looper, so the pick has finished before the
        // picker is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(looks.isFinishing());
        // Filled by the callback below; a failed pull leaves it empty, so the wait further down
        // fails once its rounds run out.
        List<ChatRoomMessage> history = new ArrayList<>();
        // the room's IM channel: 10000000 + the room's id, as the stand-in's room details give it
        NIMClient.getService(ChatRoomService.class).pullMessageHistory("10000001", System.currentTimeMillis() + 1, 20)
                .setCallback(new RequestCallback<List<ChatRoomMessage>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMessage> messages) {
                        history.addAll(messages);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
        waitFor(() -> !history.isEmpty());
        // The first message pulled is taken to be the look just sent; its fields are cast through
        // Number so whatever numeric type they hold compares as an int.
        Map<String, Object> sent = history.get(0).getRemoteExtension();
        assertEquals(1099, ((Number) sent.get("type")).intValue()); // a picture look, played on the sender's seat
        assertEquals(1, ((Number) sent.get("look_id")).intValue());
        assertEquals(100003, ((Number) sent.get("uid")).intValue());
    }

    /**
     * Each round measures the root at exactly 480 px wide and at most 800 px tall, then lays it
     * out, so the RecyclerView binds rows; the one-element array carries the found view out of the
     * lambda.
     */
    private static RecyclerView waitForRows(View root) throws Exception {
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 480, root.getMeasuredHeight());
            found[0] = root.findViewById(R.id.recyclerView);
            return found[0] != null && found[0].getChildCount() > 0;
        });
        return found[0];
    }

    /**
     * Checks up to 250 times, sleeping 20 ms and running the main looper between checks, about
     * five seconds in all; the final assertTrue calls done once more, so a success that arrives on
     * the last round still passes.
     */
    private static void waitFor(Supplier<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.get());
    }
}
