/*
 * Checks following from a room host's member card and unfollowing from her user page, reading the
 * signed-in user's following list from the Mine tab and the host's fans list. Each test signs in
 * with its own new account and nickname, enters seed room 1 through the entry screen, finds the
 * room fragment by polling, and opens the host card from the host seat. open checks each captured
 * Intent before building its screen, rows waits until the pull-to-refresh header is gone before
 * laying out and reading the list, and the fans list is opened by calling the page's script bridge
 * directly.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import static com.ralvoria.sayhi.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.ui.view.activity.chat.MemberDialog;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.ChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.ChatRoomFragment;
import com.ralvoria.sayhi.ui.view.activity.mine.js.WebAppInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A listener of seed room 1 follows its host 晚风 from her card: she is then in the following list
 * of the Mine tab and the listener in her fans, which her page opens. Unfollowing from the more
 * sheet of her page takes her off that list again.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUserTest extends BackendTest {

    /**
     * User id of the room 1 host, passed to the bridge to open her fans and to the follow API.
     */
    private static final int HOST = 100003;

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void followingFromTheCardListsHerAndMeInHerFans() throws Exception {
        // The nickname set at sign-in is the name the host's fans list shows for this user below.
        Activity home = signInAs("13800000071", "小林");
        MemberDialog card = hostCardOfRoomOne(home);
        TextView follow = (TextView) card.findViewById(R.id.dialog_text2);
        // The card's follow label arrives asynchronously; waiting for 加关注 makes the click act on
        // the loaded state.
        waitFor(() -> "加关注".equals(follow.getText().toString()));
        follow.performClick();
        waitFor(() -> "取消关注".equals(follow.getText().toString()));

        assertEquals(Collections.singletonList("晚风 已关注"), rows(myFollowing(home)));

        card.findViewById(R.id.dialog_head).performClick();
        NewUserCenterActivity page = open(NewUserCenterActivity.class, AppStart.nextStarted(card));
        // Robolectric's WebView shadow returns the object registered under "user", so goFollower
        // is called as the page's script would call it.
        WebAppInterface user = (WebAppInterface) shadowOf(page.mWebView).getJavascriptInterface("user");
        user.goFollower(HOST);
        FansActivity fans = open(FansActivity.class, AppStart.nextStarted(page));
        // Two fans in list order, the seeded one and this test's user, and both rows offer
        // follow-back.
        assertEquals(Arrays.asList("阿杰 回粉", "小林 回粉"), rows(fans));
    }

    @Test
    public void unfollowingFromHerPageTakesHerOffTheList() throws Exception {
        Activity home = signInAs("13800000072", "小周");
        // The follow is made through the API here, not the UI, so the user page opens already
        // followed; code 200 confirms it was accepted.
        assertEquals(200, ApiClient.getInstance().toggleFollow(HOST).execute().body().getCode());
        MemberDialog card = hostCardOfRoomOne(home);
        card.findViewById(R.id.dialog_head).performClick();
        NewUserCenterActivity page = open(NewUserCenterActivity.class, AppStart.nextStarted(card));
        // userCenterBean is set once the page's data arrives, and the more sheet opened before
        // that would not reflect the follow.
        waitFor(() -> page.userCenterBean != null);

        page.findViewById(R.id.moreImage).performClick();
        // The more sheet is the latest dialog; its button reads 取消关注 because of the follow made
        // above.
        Button unfollow = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.guanzhu);
        assertEquals("取消关注", unfollow.getText().toString());
        unfollow.performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // An empty list matches the ArrayList from rows through List.equals, so no host row may
        // remain.
        assertEquals(Collections.emptyList(), rows(myFollowing(home)));
    }

    private static Activity signInAs(String phone, String nickname) throws Exception {
        AppStart.signIn(phone, "secret1");
        ApiClient.getInstance().updateUserInfo(nickname, 1, 0, null, null, null, null).execute();
        // launch returns the screens it started, the last being the home screen.
        List<Activity> started = AppStart.launch(false);
        return started.get(started.size() - 1);
    }

    /** Enters seed room 1 from the home screen and opens the card of its host from the host seat. */
    private static MemberDialog hostCardOfRoomOne(Activity home) throws Exception {
        // Permissions are granted before the room is started, so the entry screen finds them
        // already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GoingChatRoomActivity.PERMISSIONS);
        GoingChatRoomActivity.start(home, 1);
        GoingChatRoomActivity entry = open(GoingChatRoomActivity.class, AppStart.nextStarted(home));
        ChatRoomActivity room = open(ChatRoomActivity.class, AppStart.nextStarted(entry));
        // The host seat view lives in the room fragment, which exists only after roomFragment has
        // polled it into place.
        roomFragment(room).getView().findViewById(R.id.eccAvtor).performClick();
        return open(MemberDialog.class, AppStart.nextStarted(room));
    }

    /** The Mine tab's follow count opens the signed-in user's following list. */
    private static FollowerActivity myFollowing(Activity home) throws Exception {
        home.findViewById(R.id.bottom_navi_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On the Mine tab the guanzhu counter opens the following list, so the tab must be shown
        // and idled first.
        home.findViewById(R.id.guanzhu).performClick();
        return open(FollowerActivity.class, AppStart.nextStarted(home));
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The nickname and the button of each row of the list once its refresh is over. */
    private static List<String> rows(Activity list) throws InterruptedException {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.fragment_peach_recyclerview);
        ViewGroup refresh = (ViewGroup) list.findViewById(R.id.circle_list_refreshlayout);
        // Reading the list while the refresh header is still showing could return old or no rows.
        waitFor(() -> !refreshing(refresh));
        // The list is laid out by hand at 480 by at most 800, since the test otherwise gets no
        // child rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 480, 800);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.follow_item_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.follow_item_button)).getText());
        }
        return out;
    }

    /** Whether the pull-to-refresh header shows. */
    private static boolean refreshing(ViewGroup refresh) {
        for (int i = 0; i < refresh.getChildCount(); i++) {
            // A visible ProgressLayout child is taken to mean a refresh is under way.
            if (refresh.getChildAt(i) instanceof ProgressLayout && refresh.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }


    private static ChatRoomFragment roomFragment(ChatRoomActivity room) throws InterruptedException {
        // Up to 100 rounds of a 20 ms sleep plus a main-looper idle, about two seconds, letting
        // fragment transactions commit; the first ChatRoomFragment with a view wins.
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
