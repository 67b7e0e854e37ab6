package com.ralvoria.sayhi.ui.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.BangDanActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rank ticker of the home screen opens the rankings across all rooms; the room where a gift
 * was given leads the rooms' ranking with the gift's worth. Loading more on the first room tab
 * adds its next page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRankingsTest extends BackendTest {

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void theTickerOpensTheRoomsRankingLedByTheRoomOfTheGift() throws Exception {
        // 晚风 gives 爱心 (10 diamonds) to 小雨, the host of room 3 交个朋友
        AppStart.signIn("13800000003", "seed-host-3");
        assertEquals(200, ApiClient.getInstance().giveGiftReward(3, "100001,", 2, 1).blockingFirst().getCode());
        List<Activity> started = AppStart.launch(false);
        Activity home = started.get(started.size() - 1);
        ViewGroup ticker = home.findViewById(R.id.limitScroll);
        waitFor(() -> ticker.getChildCount() > 0);

        ticker.getChildAt(0).performClick(); // the first row: the rooms
        Intent rankings = AppStart.nextStarted(home);
        assertEquals(1, rankings.getIntExtra("type", 0));
        BangDanActivity page = Robolectric.buildActivity(BangDanActivity.class, rankings).setup().get();
        waitFor(() -> {
            TextView first = page.findViewById(R.id.firstNickNameTv);
            return first != null && first.getText().length() > 0;
        });

        assertEquals("交个朋友", ((TextView) page.findViewById(R.id.firstNickNameTv)).getText().toString());
        assertEquals("10", ((TextView) page.findViewById(R.id.firstMoneyTv)).getText().toString());
    }

    @Test
    public void loadingMoreOnTheFirstTabAddsItsNextPage() throws Exception {
        // eight more rooms beside the stand-in's three: more than the first page of ten
        for (int i = 0; i < 8; i++) {
            AppStart.signIn("1381900010" + i, "secret1");
            ApiClient.getInstance().createQuickRoom().blockingFirst();
        }
        AppStart.signIn("13819000007", "secret1");
        List<Activity> started = AppStart.launch(false);
        Activity home = started.get(started.size() - 1);
        IndexChatRoomFragment index = (IndexChatRoomFragment) ((android.support.v4.app.FragmentActivity) home)
                .getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IndexChatRoomFragment).findFirst().get();
        waitFor(() -> index.tagFragments.get(0) != null && index.tagFragments.get(0).rooms.size() > 0);
        TagItemFragment hot = index.tagFragments.get(0);
        assertEquals(9, hot.rooms.size()); // the first room of the page is the header card

        ((SmartRefreshLayout) home.findViewById(R.id.refreshlayout)).autoLoadMore();
        waitFor(() -> hot.rooms.size() == 10);
    }

    private static void waitFor(Supplier<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.get());
    }
}
