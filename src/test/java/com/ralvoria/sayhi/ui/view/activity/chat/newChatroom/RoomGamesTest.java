/*
 * Checks that games picked from the emoji picker animate on the sender's seat as another member of
 * room 3 sees it. Both users' rooms are entered in turn and stay open together. pick opens
 * LookDialog from the emoji button and lays out its window so the RecyclerView makes rows. It
 * clicks the row titled as asked. The watcher's seat image is polled for an AnimationDrawable, its
 * frame count is checked, and it is polled again until the image is GONE.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.chat.LookDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The room's games from the emoji button: a member's dice roll and the host's card draw play on
 * the sender's seat on another member's screen, and the seat clears when they end.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGamesTest extends BackendTest {

    @After
    public void closeScreens() {
        RoomVisit.leave();
    }

    @Test
    public void aMembersDiceRollPlaysOnTheirSeatForAnotherMember() throws Exception {
        ChatRoomActivity other = RoomVisit.enter("13800000171", "secret1", 3);
        ChatRoomActivity roller = RoomVisit.enter("13800000172", "secret1", 3);
        RoomVisit.tapSeat(roller, 1);
        // The roll is sent only once the watching screen shows someone on seat 1, so the animation
        // has a filled seat to play on.
        RoomVisit.until(() -> !"1号麦".equals(RoomVisit.seatName(other, 1)));

        pick(roller, "骰子");

        // The first child of the watcher's seat list is read as seat 1, the seat the roller took.
        ImageView seat = (ImageView) RoomVisit.seats(other).getChildAt(0).findViewById(R.id.image_emoji);
        RoomVisit.until(() -> seat.getDrawable() instanceof AnimationDrawable);
        // A dice roll is expected as six frames; the card draw below expects four.
        assertEquals(6, ((AnimationDrawable) seat.getDrawable()).getNumberOfFrames());
        RoomVisit.until(() -> seat.getVisibility() == View.GONE);
    }

    @Test
    public void aCardDrawnFromTheHostSeatPlaysThereForAMember() throws Exception {
        ChatRoomActivity member = RoomVisit.enter("13800000173", "secret1", 3);
        // 小雨 hosts the seed room 3
        ChatRoomActivity host = RoomVisit.enter("13800000001", "seed-host-1", 3);

        pick(host, "抽牌");

        // The host seat is outside the seat list, so its emoji image is found under the parent of
        // the host avatar view.
        ImageView seat = (ImageView) ((View) member.findViewById(R.id.eccAvtor).getParent()).findViewById(R.id.image_emoji);
        RoomVisit.until(() -> seat.getDrawable() instanceof AnimationDrawable);
        assertEquals(4, ((AnimationDrawable) seat.getDrawable()).getNumberOfFrames());
        RoomVisit.until(() -> seat.getVisibility() == View.GONE);
    }

    /** Opens the emoji picker from the room's emoji button and taps the look of that title. */
    private static void pick(ChatRoomActivity room, String title) throws Exception {
        RoomVisit.until(() -> room.findViewById(R.id.biaoqingBtn).isShown());
        RoomVisit.tap(room, R.id.biaoqingBtn);
        LookDialog looks = RoomVisit.open(LookDialog.class, AppStart.nextStarted(room));
        View root = looks.getWindow().getDecorView();
        // A one-element array lets the polling lambda hand the found row out, since lambdas
        // capture only effectively final locals.
        View[] look = new View[1];
        RoomVisit.until(() -> {
            // The dialog's decor is measured 480 wide exactly and at most 800 high, then laid out,
            // so the RecyclerView creates its visible rows. This runs inside the poll so rows
            // bound later are found too.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 480, root.getMeasuredHeight());
            RecyclerView page = root.findViewById(R.id.recyclerView);
            // A null list keeps the poll going until the layout holds one; if several titles
            // match, the last row wins.
            for (int i = 0; page != null && i < page.getChildCount(); i++) {
                TextView name = page.getChildAt(i).findViewById(R.id.item_title);
                if (title.contentEquals(name.getText())) {
                    look[0] = page.getChildAt(i);
                }
            }
            return look[0] != null;
        });
        look[0].performClick();
        RoomVisit.idle();
    }
}
