/*
 * Walks a seeded host account through its own fans and following lists in Robolectric: the fans
 * list shows one fan offering follow-back, tapping that row's button turns it mutual, the
 * following list then holds him, and both search screens find him by a one-character keyword while
 * an unknown name shows the no-data view. open checks that each captured Intent targets the
 * expected screen before building it, and rows forces a layout so the RecyclerView has child rows
 * to read. The home and fans screens stay alive so their clicks can start later screens, and
 * closeScreens runs after the test.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import static com.ralvoria.sayhi.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Seed user 晚风 opens her fans from the Mine tab, follows 阿杰 back (the row then reads mutual and
 * he is in her following list) and finds him by name in the searches of both lists.
 */
@RunWith(RobolectricTestRunner.class)
public class FansFollowBackTest extends BackendTest {

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void followingAFanBackMakesItMutualAndTheSearchesFindHimByName() throws Exception {
        AppStart.signIn("13800000003", "seed-host-3");
        List<Activity> started = AppStart.launch(false);
        Activity home = started.get(started.size() - 1);
        // Switching tabs posts work to the main looper, and idling runs it so the Mine tab's
        // counters exist before they are clicked.
        home.findViewById(R.id.bottom_navi_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        home.findViewById(R.id.fans).performClick();
        FansActivity fans = open(FansActivity.class, AppStart.nextStarted(home));
        RecyclerView list = (RecyclerView) fans.findViewById(R.id.fragment_peach_recyclerview);
        // Each row reads as nickname, a space, then button text, so this waits for exactly one fan
        // whose button offers 回粉.
        waitFor(() -> rows(list).equals(Collections.singletonList("阿杰 回粉")));
        list.getChildAt(0).findViewById(R.id.follow_item_button).performClick();
        // After the follow-back call the same row's button text turns to 互相关注; waitFor polls
        // because the answer comes back asynchronously.
        waitFor(() -> rows(list).equals(Collections.singletonList("阿杰 互相关注")));

        // The fans screen is left open, since its search is used at the end, while the home
        // screen's follow count opens the following list.
        home.findViewById(R.id.guanzhu).performClick();
        FollowerActivity following = open(FollowerActivity.class, AppStart.nextStarted(home));
        RecyclerView followed = (RecyclerView) following.findViewById(R.id.fragment_peach_recyclerview);
        waitFor(() -> rows(followed).equals(Collections.singletonList("阿杰 已关注")));
        following.findViewById(R.id.searchLayout).performClick();
        SearchFollowActivity searchFollows = open(SearchFollowActivity.class, AppStart.nextStarted(following));
        TextView input = (TextView) searchFollows.findViewById(R.id.search_follow_input);
        input.setText("杰");
        // Setting the text alone does not search; the editor action with IME_ACTION_SEARCH sends
        // the query.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView foundFollows = (RecyclerView) searchFollows.findViewById(R.id.search_follow_recyclerview);
        waitFor(() -> rows(foundFollows).equals(Collections.singletonList("阿杰 已关注")));

        fans.findViewById(R.id.searchLayout).performClick();
        SearchFansActivity search = open(SearchFansActivity.class, AppStart.nextStarted(fans));
        search(search, "杰");
        waitFor(() -> found(search).equals(Collections.singletonList("阿杰 互相关注")));
        // A keyword matching no fan must give an empty result list and a visible no-data view.
        search(search, "小雨");
        waitFor(() -> found(search).isEmpty()
                && search.findViewById(R.id.fans_result_nodata).getVisibility() == View.VISIBLE);
    }

    private static void search(SearchFansActivity screen, String keyword) {
        TextView input = (TextView) screen.findViewById(R.id.clearView);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The rows of the search's result page, none while it isn't built. */
    private static List<String> found(SearchFansActivity screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.fans_result_recyclerview);
        // An unbuilt page yields a list holding one blank entry rather than an empty list, so
        // neither the one-row check nor the isEmpty check can pass before the result page exists.
        return list == null ? Collections.singletonList("") : rows(list);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Comparing the component's class name fails the test here if a click started some other
        // screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so its views and first loads
        // are in place.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The nickname and the button of each row. */
    private static List<String> rows(RecyclerView list) {
        // Robolectric lays nothing out on its own, so the list has no children until it is
        // measured at exactly 480 wide and at most 800 tall; only rows that fit in 800 pixels are
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.follow_item_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.follow_item_button)).getText());
        }
        return out;
    }
}
