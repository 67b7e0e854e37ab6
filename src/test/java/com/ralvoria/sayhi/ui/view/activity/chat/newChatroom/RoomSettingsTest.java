package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import static com.ralvoria.sayhi.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatRoomDetaileBean;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.CheckRoomBean;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.ChatRoomFragment;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The owner changes the room on the settings page of the room management: a new name through
 * SetActivity, a cover from the gallery and a 6-digit password; the room shows the name and the
 * cover, and others are asked for the password. A user without a room sets it up there from the
 * Mine tab's "我的房间" and enters it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingsTest extends BackendTest {

    private static Activity home;

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void ownerRenamesTheRoomAndSetsAPassword() throws Exception {
        ChatManagerActivity manager = openSettings("13800000071");
        int roomId = manager.getIntent().getIntExtra("chatroom_id", 0);

        rename(manager, "周末茶话会");

        manager.findViewById(R.id.jiamiBox).performClick();
        ((EditText) manager.findViewById(R.id.passwordTv)).setText("123456");
        // a new cover from the gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppStart.pickPicture(manager, manager.findViewById(R.id.fengmianLayout));
        manager.findViewById(R.id.commitBtn).performClick();
        waitFor(() -> "保存成功".equals(toastText()));

        // the owner comes back into the room: it has the new name
        ChatRoomActivity room = enterRoom(roomId);
        assertEquals("周末茶话会", room.roomNameTv.getText().toString());
        ChatRoomDetaileBean detail = (ChatRoomDetaileBean) room.getIntent().getSerializableExtra("bean");
        // the cover is the uploaded picture, kept by the upload host under its hash
        assertTrue(detail.getChatroom_cover(), detail.getChatroom_cover().matches(".*/files/[0-9a-f]{40}"));
        // anyone else is asked for the password, and the right one lets them in
        AppStart.signIn("13800000072", "secret1");
        CheckRoomBean check = ApiClient.getInstance().checkRoomStatus(roomId).execute().body().getT();
        assertEquals(1, check.getIs_password());
        assertEquals(200, ApiClient.getInstance().inputRoomPwd(roomId, "123456").execute().body().getCode());
    }

    @Test
    public void aPasswordOfFiveDigitsIsNotSaved() throws Exception {
        ChatManagerActivity manager = openSettings("13800000073");
        manager.findViewById(R.id.jiamiBox).performClick();
        ((EditText) manager.findViewById(R.id.passwordTv)).setText("12345");
        manager.findViewById(R.id.commitBtn).performClick();
        assertEquals("请输入6位数密码", toastText());

        AppStart.signIn("13800000074", "secret1");
        int roomId = manager.getIntent().getIntExtra("chatroom_id", 0);
        assertEquals(0, ApiClient.getInstance().checkRoomStatus(roomId).execute().body().getT().getIs_password());
    }

    @Test
    public void aUserWithoutARoomSetsItUpFromTheMineTabAndEntersIt() throws Exception {
        openHome("13820200004");
        home.findViewById(R.id.bottom_navi_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.rl_chatroom).performClick();
        // the manager opens on the member page, which the room not set up yet has none for
        ChatManagerActivity manager = Robolectric.buildActivity(ChatManagerActivity.class, AppStart.nextStarted(home))
                .setup().get();
        manager.findViewById(R.id.activity_chat_manage_chatroom).performClick();
        waitFor(() -> manager.findViewById(R.id.roomNameTv) != null);
        rename(manager, "我的小屋");
        manager.findViewById(R.id.commitBtn).performClick();
        waitFor(() -> "保存成功".equals(toastText()));

        GoingChatRoomActivity entry = Robolectric.buildActivity(GoingChatRoomActivity.class,
                AppStart.nextStarted(manager)).setup().get();
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, AppStart.nextStarted(entry)).setup().get();
        assertEquals("我的小屋", room.roomNameTv.getText().toString());
    }

    /** Renames the room through the name page (SetActivity) the settings page opens. */
    private static void rename(ChatManagerActivity manager, String name) throws InterruptedException {
        drainStarted();
        manager.findViewById(R.id.roomNameLayout).performClick();
        Intent rename = AppStart.nextStarted(manager);
        assertEquals(SetActivity.class.getName(), rename.getComponent().getClassName());
        SetActivity set = Robolectric.buildActivity(SetActivity.class, rename).setup().get();
        ((EditText) set.findViewById(R.id.editTv)).setText(name);
        set.findViewById(R.id.saveBtn).performClick();
        assertTrue(set.isFinishing());
        shadowOf(manager).receiveResult(rename, Activity.RESULT_OK, shadowOf(set).getResultIntent());
        assertEquals(name, ((TextView) manager.findViewById(R.id.roomNameTv)).getText().toString());
    }

    /** Signs a new user in and starts the app, which ends on the home screen; rooms may use what they ask for. */
    private static void openHome(String phone) throws Exception {
        AppStart.signIn(phone, "secret1");
        drainStarted();
        List<Activity> screens = AppStart.launch(false);
        home = screens.get(screens.size() - 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GoingChatRoomActivity.PERMISSIONS);
        drainStarted();
    }

    /** Signs a new user in, creates their room from the rooms tab, enters it and opens its settings page. */
    private static ChatManagerActivity openSettings(String phone) throws Exception {
        openHome(phone);
        home.findViewById(R.id.iv_addroom).performClick();
        GoingChatRoomActivity entry = Robolectric.buildActivity(GoingChatRoomActivity.class,
                AppStart.nextStarted(home)).setup().get();
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, AppStart.nextStarted(entry)).setup().get();
        drainStarted();
        roomFragment(room).getView().findViewById(R.id.memberBtn).performClick();
        ChatManagerActivity manager = Robolectric.buildActivity(ChatManagerActivity.class, AppStart.nextStarted(room))
                .setup().get();
        manager.findViewById(R.id.activity_chat_manage_chatroom).performClick();
        waitFor(() -> manager.findViewById(R.id.roomNameTv) != null
                && ((TextView) manager.findViewById(R.id.roomNameTv)).getText().length() > 0);
        assertEquals(((ChatRoomDetaileBean) room.getIntent().getSerializableExtra("bean")).getTitle(),
                ((TextView) manager.findViewById(R.id.roomNameTv)).getText().toString());
        return manager;
    }

    private static ChatRoomActivity enterRoom(int roomId) throws Exception {
        drainStarted();
        GoingChatRoomActivity.start(home, roomId);
        GoingChatRoomActivity entry = Robolectric.buildActivity(GoingChatRoomActivity.class,
                AppStart.nextStarted(home)).setup().get();
        return Robolectric.buildActivity(ChatRoomActivity.class, AppStart.nextStarted(entry)).setup().get();
    }

    private static ChatRoomFragment roomFragment(ChatRoomActivity room) throws InterruptedException {
        waitFor(() -> {
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof ChatRoomFragment && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatRoomFragment) {
                return (ChatRoomFragment) f;
            }
        }
        throw new AssertionError();
    }

    /** The text of the newest toast (the app's toasts show it in a view of their own). */
    private static String toastText() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** Forgets the screens started so far, so that the next one looked for is the one the app starts now. */
    private static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // older starts
        }
    }
}
