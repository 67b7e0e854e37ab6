/*
 * A newly signed-in user creates and enters their own room, and the tests use two buttons on the
 * room page. enterOwnRoom goes from home through the add-room button and the entry screen to
 * ChatRoomActivity. It builds each with Robolectric from the intent the screen before started. The
 * member button must start ChatManagerActivity with role 1 and the room's id, and its manage
 * section must be visible. The music button must start ShareMusicActivity, which then has to set
 * up without throwing.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatRoomDetaileBean;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.ShareMusicActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.ChatRoomFragment;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The owner of a room works it from the room: the member button starts ChatManagerActivity as
 * its owner, with the member and room-settings pages; the music button opens the music panel.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomManagementTest extends BackendTest {

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void ownerOpensTheRoomManagementFromTheRoom() throws Exception {
        ChatRoomActivity room = enterOwnRoom("13800000094");
        View memberButton = roomFragment(room).getView().findViewById(R.id.memberBtn);
        // performClick fires regardless of visibility, so the button being shown to the owner is
        // asserted separately.
        assertEquals(View.VISIBLE, memberButton.getVisibility());
        memberButton.performClick();

        Intent manage = AppStart.nextStarted(room);
        assertEquals(ChatManagerActivity.class.getName(), manage.getComponent().getClassName());
        // Defaults of 0 here and -1 below make a missing extra fail the comparison.
        assertEquals(1, manage.getIntExtra("mRole", 0));
        ChatRoomDetaileBean detail = (ChatRoomDetaileBean) room.getIntent().getSerializableExtra("bean");
        assertEquals(detail.getId(), manage.getIntExtra("chatroom_id", -1));
        ChatManagerActivity manager = Robolectric.buildActivity(ChatManagerActivity.class, manage).setup().get();
        // The owner sees this section; RoomMembersTest expects it GONE for a manager with role 2.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.activity_chat_manage_chatroom).getVisibility());
    }

    @Test
    public void ownerOpensTheMusicPanelFromTheRoom() throws Exception {
        ChatRoomActivity room = enterOwnRoom("13800000092");
        roomFragment(room).getView().findViewById(R.id.bgShareTv).performClick();

        Intent panel = AppStart.nextStarted(room);
        assertEquals(ShareMusicActivity.class.getName(), panel.getComponent().getClassName());
        // setup drives the panel through create, start and resume; completing without an exception
        // is the check.
        Robolectric.buildActivity(ShareMusicActivity.class, panel).setup();
    }

    /** Signs a new user in, creates their room from the rooms tab and enters it. */
    private static ChatRoomActivity enterOwnRoom(String phone) throws Exception {
        AppStart.signIn(phone, "secret1");
        List<Activity> screens = AppStart.launch(false);
        // The last screen launch returned is used as home, where the add-room button is.
        Activity home = screens.get(screens.size() - 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GoingChatRoomActivity.PERMISSIONS);
        // Each step's next screen is taken from the intent the previous one started, home to entry
        // to room.
        home.findViewById(R.id.iv_addroom).performClick();
        GoingChatRoomActivity entry = Robolectric.buildActivity(GoingChatRoomActivity.class,
                AppStart.nextStarted(home)).setup().get();
        return Robolectric.buildActivity(ChatRoomActivity.class, AppStart.nextStarted(entry)).setup().get();
    }

    /**
     * Polls up to 100 times, sleeping 20 ms and idling the main looper each round, for a
     * ChatRoomFragment whose view exists. A fragment added but not yet created has a null view and
     * is skipped. After roughly two seconds of sleeps it throws instead of returning null.
     */
    private static ChatRoomFragment roomFragment(ChatRoomActivity room) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof ChatRoomFragment && f.getView() != null) {
                    return (ChatRoomFragment) f;
                }
            }
        }
        throw new AssertionError("the room shows no room page");
    }
}
