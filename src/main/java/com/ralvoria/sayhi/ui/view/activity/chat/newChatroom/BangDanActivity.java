/*
 * Shows ranking pages as tabs over a ViewPager. The type extra picks which rank types are shown.
 * Each page is a BangDanTagFrament that receives the room id, its rank type, its page index and
 * the viewer's role. start() packs the four extras and onCreate() reads them back. One rankTypes
 * array drives the page count, the tab titles and the page arguments, so these three stay aligned.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.module.SimpleModule;
import com.ralvoria.sayhi.dagger.mvp.base.MvpActivity;
import com.ralvoria.sayhi.dagger.mvp.contract.SimpleContract;
import com.ralvoria.sayhi.dagger.mvp.presenter.ContentPresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.BangDanTagFrament;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * Rankings. Type 1 ranks across all rooms (rooms, contribution, charm), type 0 ranks one room
 * (contribution, charm); position picks the page shown first, role is the viewer's role in the
 * room.
 */
public class BangDanActivity extends MvpActivity<ContentPresenter> implements SimpleContract.SimpleView {

    /** Rank types of the pages: 1 rooms, 2 contribution, 3 charm. */
    private static final int[] ALL_ROOMS_TYPES = {1, 2, 3};
    /**
     * The single-room list has no room ranking, so its pages are contribution followed by charm.
     */
    private static final int[] ONE_ROOM_TYPES = {2, 3};
    /**
     * Indexed by rank type, not by page position. Index 0 is never read, because no rank type is
     * 0.
     */
    private static final String[] TITLES = {"", "房间榜", "贡献榜", "魅力榜"};

    public static void start(Context context, int type, int chatRoomId, int position, int role) {
        Intent intent = new Intent(context, BangDanActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("chatRoomId", chatRoomId);
        intent.putExtra("position", position);
        intent.putExtra("role", role);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int chatRoomId = getIntent().getIntExtra("chatRoomId", 0);
        final int role = getIntent().getIntExtra("role", 0);
        // Only type 1 selects the all-rooms list; 0, a missing extra or any other value gives the
        // single-room list.
        final int[] rankTypes = getIntent().getIntExtra("type", 0) == 1 ? ALL_ROOMS_TYPES : ONE_ROOM_TYPES;
        findViewById(R.id.navigation_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        IndicatorViewPager indicatorPager = new IndicatorViewPager(
                (FixedIndicatorView) findViewById(R.id.indicator), (ViewPager) findViewById(R.id.view_pager));
        // The offscreen limit equals the page count, so once a page is created it stays alive and
        // switching tabs does not rebuild it.
        indicatorPager.setPageOffscreenLimit(rankTypes.length);
        indicatorPager.setAdapter(new IndicatorViewPager.IndicatorFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return rankTypes.length;
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                TextView tab = (TextView) getLayoutInflater().inflate(R.layout.layout_tab_honour, container, false);
                // For example, in the single-room list tab 0 shows TITLES[2], the contribution
                // title.
                tab.setText(TITLES[rankTypes[position]]);
                return tab;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("chatRoomId", chatRoomId);
                // parentType carries the rank type and category carries the page index. For
                // example, the contribution page gets parentType 2 with category 1 in the
                // all-rooms list, but category 0 in the single-room list.
                bundle.putInt("parentType", rankTypes[position]);
                bundle.putInt("category", position);
                bundle.putInt("role", role);
                BangDanTagFrament fragment = new BangDanTagFrament();
                fragment.setArguments(bundle);
                return fragment;
            }
        });
        // The requested start page is capped at the last page, and no animation is played.
        // Position 2 opens page 2 of the all-rooms list but page 1 of the two single-room pages.
        indicatorPager.setCurrentItem(Math.min(getIntent().getIntExtra("position", 0), rankTypes.length - 1), false);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        // The subcomponent is built from a SimpleModule wrapping this activity and injects this
        // activity's members.
        appComponent.createBangDanActivitySubcomponent(new SimpleModule(this)).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bang_dan;
    }
}
