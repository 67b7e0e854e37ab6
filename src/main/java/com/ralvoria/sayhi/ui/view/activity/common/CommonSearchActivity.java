package com.ralvoria.sayhi.ui.view.activity.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.ChatRoomListFragment;
import com.ralvoria.sayhi.ui.view.fragment.UserListFragment;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.shizhefei.fragment.LazyFragment;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen with two tabs. Index 0 is chat rooms and index 1 is users, and tabNames, fragments
 * and the casts below all rely on that order.
 */
public class CommonSearchActivity extends BaseActivity {

    @BindView(R.id.indicator)
    Indicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.navigation_title)
    TextView navigation_title;
    @BindView(R.id.keywordTv)
    TextView keywordTv;

    String title = "";
    int searchType = 0;

    String[] tabNames = {"聊天室", "用户"};
    List<LazyFragment> fragments = new ArrayList<>();

    IndicatorViewPager indicatorPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonsearch);
        ButterKnife.bind(this);

        // The order must match tabNames and the casts in the page-change and search handlers.
        fragments.add(new ChatRoomListFragment());
        fragments.add(new UserListFragment());

        title = "搜索";

        // Chooses the tab shown first, with chat rooms as the default.
        searchType = getIntent().getIntExtra("searchType", 0);
        navigation_title.setText(title);

        indicatorPager = new IndicatorViewPager(indicator, viewPager);
        // An offscreen limit of 2 keeps both pages alive, so the instances in fragments stay
        // attached.
        indicatorPager.setPageOffscreenLimit(2);
        // 设置滚动条颜色
        ColorBar scrollBar = new ColorBar(mContext, getResources().getColor(R.color.sayhi_text_deep), 5, ScrollBar.Gravity.BOTTOM);
        // One bar per tab, so it is half the screen width. For example, 1080 px gives 540.
        int len = mContext.getResources().getDisplayMetrics().widthPixels / 2;
        scrollBar.setWidth(len);
        indicatorPager.setIndicatorScrollBar(scrollBar);

        IndicatorViewPager.IndicatorFragmentPagerAdapter adapter = new IndicatorViewPager.IndicatorFragmentPagerAdapter
                (getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabNames.length;
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_nav_playerlist, container, false);
                tv.setTextSize(16);
                tv.setText(tabNames[position]);
                return tv;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                // The same instances are always returned, so the search state set on them
                // persists.
                return fragments.get(position);
            }
        };



        indicatorPager.setAdapter(adapter);

        indicatorPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Each time a tab is selected, that tab reloads.
                switch (currentItem) {
                    case 0:
                        ((ChatRoomListFragment)fragments.get(currentItem)).refresh();
                        break;
                    case 1:
                        ((UserListFragment)fragments.get(currentItem)).reloadIfLoaded();
                        break;
                }
            }
        });

        indicatorPager.setCurrentItem(searchType,true);
    }

    @OnClick({R.id.navigation_back,R.id.searchBtn})
    void click(View view){
        switch (view.getId()){
            case R.id.navigation_back:
                finish();
                break;
            case R.id.searchBtn:
                String keyword = keywordTv.getText().toString();
                int chatType;

                // The chat room tab searches with type 3 and the user tab with type 1.
                switch(indicatorPager.getCurrentItem()){
                    case 0:
                        chatType = 3;
                        break;
                    case 1:
                        chatType = 1;
                        break;
                    default:
                        chatType = 1;
                }

                // An empty keyword stops the search before any fragment is changed.
                // Whitespace-only input is still accepted.
                if("".equals(keyword)){
                    ToastUtil.makeToast(mContext,"请输入关键字").show();
                    return;
                }

                // Both tabs get the same type and keyword, not just the visible one.
                for(int i = 0;i<fragments.size();i++){
                    switch (i) {
                        case 0:
                            ((ChatRoomListFragment) fragments.get(i)).setSearch(chatType,keyword);
                            break;
                        case 1:
                            ((UserListFragment) fragments.get(i)).setSearch(chatType,keyword);
                            break;
                    }
                }

                break;
        }
    }
}
