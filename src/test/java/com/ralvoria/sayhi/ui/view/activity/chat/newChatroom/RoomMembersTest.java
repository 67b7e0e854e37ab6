package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.MemberDialog;
import com.ralvoria.sayhi.ui.view.activity.chat.PullBlackActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatRoomDetaileBean;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.ChatRoomFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.MemberManagerFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager.ChatRoomSession;
import com.ralvoria.sayhi.ui.view.activity.common.ADActivity;
import com.ralvoria.socigalgame.joying.basic.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The owner works the members of the room from its member page and a member's card: a member in
 * the room is found by id, made a manager, gagged, kicked out, or blacklisted and let back in; each
 * member then sees the change in the room.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomMembersTest extends BackendTest {

    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();
    private Activity home;
    private int roomId;
    private int memberUid;

    @After
    public void closeScreens() {
        closeOpened();
    }

    @Test
    public void aMemberAppointedManagerManagesTheRoomMembers() throws Exception {
        ChatManagerActivity manager = ownerManagesRoomWithMember("13800000051", "13800000052");
        rowText(manager, "设为管理").performClick();
        // the member's row reads 取消管理 once the change is taken (the owner's own row always does)
        waitFor(() -> findText(manager.getWindow().getDecorView(), "设为管理", true) == null);

        ChatRoomActivity room = signInAndEnter("13800000052");
        View memberButton = roomFragment(room).getView().findViewById(R.id.memberBtn);
        // shown once the room's details have come
        waitFor(() -> memberButton.getVisibility() == View.VISIBLE);
        drainStarted();
        memberButton.performClick();
        Intent manage = AppStart.nextStarted(room);
        assertEquals(2, manage.getIntExtra("mRole", 0));
        ChatManagerActivity members = open(ChatManagerActivity.class, manage);
        // a manager has the member page only, without the owner's manager buttons
        assertEquals(View.GONE, members.findViewById(R.id.activity_chat_manage_chatroom).getVisibility());
        waitFor(() -> layOut(members).findViewById(R.id.managerTv) != null);
        assertEquals(View.GONE, members.findViewById(R.id.managerTv).getVisibility());
    }

    @Test
    public void theOwnerFindsAMemberById() throws Exception {
        ChatManagerActivity manager = ownerManagesRoomWithMember("13800000059", "13800000060");
        EditText query = (EditText) manager.findViewById(R.id.edit_query);
        query.setText(String.valueOf(memberUid));
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the results show over the list: the member, not the owner
        waitFor(() -> searchResults(manager) != null && findText(searchResults(manager), "设为管理", false) != null);
        assertNull(findText(searchResults(manager), "取消管理", false));
    }

    @Test
    public void aGaggedMemberCannotTurnOnTheMic() throws Exception {
        ownerManagesRoomWithMember("13800000053", "13800000054");
        // the card a tap on the member's mic seat opens for the owner
        MemberDialog card = open(MemberDialog.class, new Intent(RuntimeEnvironment.getApplication(), MemberDialog.class)
                .putExtra("is_host", true).putExtra("is_membermanage", false).putExtra("chatroom_id", roomId)
                .putExtra("uid", memberUid).putExtra("easemob_chatroom_id", String.valueOf(10000000L + roomId)));
        TextView gag = (TextView) card.findViewById(R.id.dialog_text1);
        waitFor(() -> "禁言".equals(gag.getText().toString()));
        gag.performClick();
        waitFor(() -> "取消禁言".equals(gag.getText().toString()));

        ChatRoomActivity room = signInAndEnter("13800000054");
        View speak = roomFragment(room).getView().findViewById(R.id.speakBtn);
        waitFor(() -> ChatRoomFragment.isGagged);
        ChatRoomSession.setMicEnabled(false);
        speak.performClick();
        // the tap's tooltip, and the click guard taking taps again
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ChatRoomSession.isMicEnabled());
    }

    @Test
    public void theOwnerLetsAMemberAskingForASeatOntoTheMic() throws Exception {
        ChatRoomActivity own = signInAndCreateRoom("13800000064");
        roomId = ((ChatRoomDetaileBean) own.getIntent().getSerializableExtra("bean")).getId();
        ChatRoomActivity room = signInAndEnter("13800000065");
        RoomVisit.until(() -> RoomVisit.seats(room) != null && RoomVisit.seats(room).getChildCount() == 8);
        RoomVisit.tapSeat(room, 2);
        RoomVisit.until(() -> RoomVisit.lastToast().startsWith("已申请上麦"));

        ChatRoomActivity owner = signInAndCreateRoom("13800000064");
        drainStarted();
        roomFragment(owner).getView().findViewById(R.id.memberBtn).performClick();
        ChatManagerActivity manager = open(ChatManagerActivity.class, AppStart.nextStarted(owner));
        rowText(manager, "允许上麦").performClick();
        confirm();
        waitFor(() -> findText(manager.getWindow().getDecorView(), "下麦", true) != null);
    }

    @Test
    public void aKickedMembersRoomCloses() throws Exception {
        ChatManagerActivity manager = ownerManagesRoomWithMember("13800000055", "13800000056");
        rowText(manager, "踢出").performClick();
        confirm();
        waitFor(() -> findText(manager.getWindow().getDecorView(), "踢出", true) == null);
        ChatRoomMessage kick = lastNotice(1041);
        assertEquals(memberUid, ((Number) kick.getRemoteExtension().get("shot_uid")).intValue());

        // the member's app, in the room, gets the owner's notice
        ChatRoomActivity room = signInAndEnter("13800000056");
        roomFragment(room);
        ChatRoomMessage again = ChatRoomMessageBuilder.createChatRoomTextMessage(String.valueOf(10000000L + roomId), "");
        again.setRemoteExtension(kick.getRemoteExtension());
        // the room takes it once the member's app has entered it, after the room's details came
        waitFor(() -> sentToRoom(again));
        waitFor(room::isFinishing);
    }

    @Test
    public void aBlacklistedMemberIsListedAndLetBackIn() throws Exception {
        ChatManagerActivity manager = ownerManagesRoomWithMember("13800000057", "13800000058");
        rowText(manager, "拉黑").performClick();
        confirm();
        waitFor(() -> "拉黑成功".equals(toastText()));
        assertNull(findText(manager.getWindow().getDecorView(), "拉黑", true));

        // the member can't come back in
        signIn("13800000058");
        drainStarted();
        GoingChatRoomActivity.start(home, roomId);
        GoingChatRoomActivity entry = open(GoingChatRoomActivity.class, AppStart.nextStarted(home));
        waitFor(entry::isFinishing);
        assertEquals("您已被聊天室拉黑，无法进入该聊天室", toastText());

        ChatRoomActivity room = signInAndCreateRoom("13800000057");
        drainStarted();
        roomFragment(room).getView().findViewById(R.id.memberBtn).performClick();
        ChatManagerActivity again = open(ChatManagerActivity.class, AppStart.nextStarted(room));
        drainStarted();
        again.findViewById(R.id.pull_black).performClick();
        PullBlackActivity blacklist = open(PullBlackActivity.class, AppStart.nextStarted(again));
        View lift = rowText(blacklist, "取消拉黑");
        lift.performClick();
        confirm();
        waitFor(() -> "取消拉黑成功".equals(toastText()));
        waitFor(() -> findText(blacklist.getWindow().getDecorView(), "取消拉黑", true) == null);
    }

    /**
     * A new member enters a new owner's room; the owner comes back into it and opens the room
     * management from the member button; returns it once the member's row shows.
     */
    private ChatManagerActivity ownerManagesRoomWithMember(String ownerPhone, String memberPhone) throws Exception {
        ChatRoomActivity own = signInAndCreateRoom(ownerPhone);
        roomId = ((ChatRoomDetaileBean) own.getIntent().getSerializableExtra("bean")).getId();
        signInAndEnter(memberPhone);
        memberUid = AppConfig.userId;
        ChatRoomActivity room = signInAndCreateRoom(ownerPhone);
        drainStarted();
        roomFragment(room).getView().findViewById(R.id.memberBtn).performClick();
        ChatManagerActivity manager = open(ChatManagerActivity.class, AppStart.nextStarted(room));
        rowText(manager, "踢出");
        return manager;
    }

    /** Signs in, and from the rooms tab creates or opens the own room. */
    private ChatRoomActivity signInAndCreateRoom(String phone) throws Exception {
        signIn(phone);
        drainStarted();
        home.findViewById(R.id.iv_addroom).performClick();
        GoingChatRoomActivity entry = open(GoingChatRoomActivity.class, AppStart.nextStarted(home));
        return open(ChatRoomActivity.class, AppStart.nextStarted(entry));
    }

    private ChatRoomActivity signInAndEnter(String phone) throws Exception {
        signIn(phone);
        drainStarted();
        GoingChatRoomActivity.start(home, roomId);
        GoingChatRoomActivity entry = open(GoingChatRoomActivity.class, AppStart.nextStarted(home));
        return open(ChatRoomActivity.class, AppStart.nextStarted(entry));
    }

    /** Closes the screens of whoever was signed in, signs in (registering once) and starts the app. */
    private void signIn(String phone) throws Exception {
        closeOpened();
        AppStart.closeScreens();
        AppStart.signIn(phone, "secret1");
        drainStarted();
        List<Activity> screens = AppStart.launch(false);
        home = screens.get(screens.size() - 1);
        if (home instanceof ADActivity) {
            // a start after the first shows the start-up ad, which the user skips
            home.findViewById(R.id.jumpTv).performClick();
            home = open(MainActivity.class, AppStart.nextStarted(home));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GoingChatRoomActivity.PERMISSIONS);
        // the home screen signs in to IM once the user's details have come; the room screens need it
        waitFor(ChatRoomSession::isLoggedIn);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPENED.add(controller);
        return controller.setup().get();
    }

    private static void closeOpened() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (IllegalStateException | IllegalArgumentException e) {
                // already finished by the app
            }
        }
        OPENED.clear();
    }

    /** Taps 确定 on the confirmation the app shows. */
    private static void confirm() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        findText(popup.getContentView(), "确定", false).performClick();
    }

    /** Sends the message to its room from the signed-in user's IM; true once the room took it. */
    private static boolean sentToRoom(ChatRoomMessage message) {
        boolean[] taken = {false};
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                taken[0] = true;
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return taken[0];
    }

    /** The newest room notice of a type the owner's app sent. */
    private ChatRoomMessage lastNotice(int type) {
        List<ChatRoomMessage> history = new ArrayList<>();
        NIMClient.getService(ChatRoomService.class).pullMessageHistory(String.valueOf(10000000L + roomId),
                System.currentTimeMillis() + 1, 100).setCallback(new com.netease.nimlib.sdk.RequestCallback<List<ChatRoomMessage>>() {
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
        shadowOf(Looper.getMainLooper()).idle();
        for (ChatRoomMessage message : history) {
            if (message.getRemoteExtension() != null && Integer.valueOf(type).equals(message.getRemoteExtension().get("type"))) {
                return message;
            }
        }
        throw new AssertionError("no notice " + type + " in the room");
    }

    /** A shown text of a list row on the screen, once the list has it. */
    private static View rowText(Activity screen, String text) throws InterruptedException {
        waitFor(() -> findText(screen.getWindow().getDecorView(), text, true) != null);
        return findText(screen.getWindow().getDecorView(), text, true);
    }

    /** The screen laid out on a phone-sized window, so that its lists make their rows. */
    private static View layOut(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        return decor;
    }

    private static View findText(View view, String text, boolean layout) {
        if (layout) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 800);
        }
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text, false);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the member page the search added over the list (the newest one), laid out. */
    private static View searchResults(ChatManagerActivity manager) {
        layOut(manager);
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberManagerFragment && f.getView() != null) {
                pages.add(f);
            }
        }
        return pages.size() < 2 ? null : pages.get(pages.size() - 1).getView();
    }

    private static ChatRoomFragment roomFragment(ChatRoomActivity room) throws InterruptedException {
        waitFor(() -> fragmentOf(room) != null);
        return fragmentOf(room);
    }

    private static ChatRoomFragment fragmentOf(ChatRoomActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatRoomFragment && f.getView() != null) {
                return (ChatRoomFragment) f;
            }
        }
        return null;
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

    /** Runs the main looper, its clock moving on too, until the condition holds; fails after 15 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        RoomVisit.until(condition);
    }
}
