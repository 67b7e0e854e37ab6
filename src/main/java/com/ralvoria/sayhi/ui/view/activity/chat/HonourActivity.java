/*
 * Shows two weekly ranking pages for one chat room behind a tab indicator, each page a
 * WeekHonourFragment given the room id and a ranking type. initData builds the indicator, its
 * color bar and the fragment adapter from the room_id extra. Between onCreate and onDestroy the
 * activity is registered with ChatRoomManager1 as a ChatRoomCallback. It closes itself when the
 * host leaves or when the current user is shut off.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.ChatRoomCallback;
import com.netease.nim.uikit.ChatRoomManager1;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.RxActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.WeekHonourFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.HonourPresenter;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class HonourActivity extends RxActivity<HonourPresenter> implements ChatRoomCallback{
    @BindView(R.id.navigation_back)
    ImageButton navigation_back;
    @BindView(R.id.indicator)
    FixedIndicatorView indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    IndicatorViewPager indicatorPager;
    /**
     * Tab labels are indexed by the same position as the pages, so their length must match the
     * count of 2 that the adapter returns.
     */
    String[] titles = {"贡献周榜","魅力周榜"};
    private String roomId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the remove in onDestroy, so the callback is registered only while the
        // activity exists.
        ChatRoomManager1.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChatRoomManager1.remove(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_honour;
    }

    @Override
    protected void initData() {
        // roomId must be read before any page is built, because getFragmentForPage copies it into
        // each page's arguments.
        roomId = getIntent().getStringExtra("room_id");
        indicatorPager = new IndicatorViewPager(indicator, view_pager);
        // A limit of 2 covers both pages, so neither fragment is torn down while the other is
        // shown.
        indicatorPager.setPageOffscreenLimit(2);
        final ColorBar scrollBar = new ColorBar(mContext, getResources().getColor(R.color.rd), 5, ScrollBar.Gravity.BOTTOM);
        // The bar spans a tenth of the screen width, for example 108 px on a 1080 px wide display.
        scrollBar.setWidth(mContext.getResources().getDisplayMetrics().widthPixels / 10);
        indicatorPager.setIndicatorScrollBar(scrollBar);
        IndicatorViewPager.IndicatorFragmentPagerAdapter indicatorFragmentPagerAdapter = new IndicatorViewPager.IndicatorFragmentPagerAdapter(getSupportFragmentManager()){
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                TextView view = (TextView) getLayoutInflater().inflate(R.layout.layout_tab_honour, container, false);
                view.setText(titles[position]);
                return view;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                WeekHonourFragment honourFragment = new WeekHonourFragment();
                Bundle bundle = new Bundle();
                bundle.putString("room_id",roomId);
                // The first tab requests type 1 and the second type 3; a fresh fragment is built
                // each time the adapter asks for a page.
                bundle.putInt("type", position == 0 ? 1 : 3);
                honourFragment.setArguments(bundle);
                return honourFragment;
            }
        };
        indicatorPager.setAdapter(indicatorFragmentPagerAdapter);
    }

    @Override
    protected void initViews() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {

    }

    @OnClick(R.id.navigation_back)
    void back(){
        finish();
    }

    @Override
    public void onHostLeave(String hostNim) {
        // The toast text is the hostNim argument itself and appears only while resumed; the
        // activity finishes either way.
        if (isResumed)
            ToastUtil.makeText(mContext, hostNim).show();
        finish();
    }

    @Override
    public void onShutOffMember(int target, String message) {
        // Only a shut-off aimed at the logged-in user, matched on AppConfig.userId, closes this
        // screen; shut-offs for any other id are ignored.
        if (AppConfig.userId == target) {
            if (isResumed)
                ToastUtil.makeText(mContext, message).show();
            finish();
        }

    }
}
