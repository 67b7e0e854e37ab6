/*
 * Builds a tab strip over a view pager for one rank type and fills it from the presenter's answer.
 * onCreateViewLazy reads chatRoomId and parentType from the arguments, creates the
 * IndicatorViewPager, then calls loadTypes. The presenter answers through showIds, which replaces
 * the list of ids and installs an adapter that makes one tab and one TargetBangDanFrament page per
 * id. The adapter reads the shared dateTypes list each time it is asked. indicatorPager is created
 * before loadTypes runs because showIds uses it.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.module.IdListModule;
import com.ralvoria.sayhi.dagger.mvp.base.MvpFragment;
import com.ralvoria.sayhi.dagger.mvp.contract.ListContract;
import com.ralvoria.sayhi.dagger.mvp.presenter.TypeListPresenter;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * One rank type of BangDanActivity (args chatRoomId, parentType, category, role): asks which date
 * types the rank has and shows a TargetBangDanFrament page for each.
 */
public class BangDanTagFrament extends MvpFragment<TypeListPresenter> implements ListContract.IdListView {

    /** The date type whose answer lists the date types. */
    private static final int FIRST_DATE_TYPE = 1;

    private int chatRoomId;
    private int parentType;
    /**
     * Ids of the answer, in the order received; tab titles and pages are both looked up by
     * position in this list.
     */
    private final List<Integer> dateTypes = new ArrayList<>();
    private IndicatorViewPager indicatorPager;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        chatRoomId = getArguments().getInt("chatRoomId");
        parentType = getArguments().getInt("parentType");
        indicatorPager = new IndicatorViewPager(
                (FixedIndicatorView) findViewById(R.id.indicator), (ViewPager) findViewById(R.id.view_pager));
        presenter.loadTypes(chatRoomId, parentType, FIRST_DATE_TYPE);
    }

    @Override
    public void showIds(List<Integer> ids) {
        // Replaced rather than appended, so a second answer does not duplicate tabs.
        dateTypes.clear();
        dateTypes.addAll(ids);
        // Keeps every page alive once made: with 3 ids the limit is 3, and with none Math.max
        // still passes 1.
        indicatorPager.setPageOffscreenLimit(Math.max(1, dateTypes.size()));
        indicatorPager.setAdapter(new IndicatorViewPager.IndicatorFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return dateTypes.size();
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                TextView tab = (TextView) getLayoutInflater().inflate(R.layout.layout_tab_honour, container, false);
                tab.setText(dateTypeTitle(dateTypes.get(position)));
                return tab;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                // Copies the arguments, so putting data_type does not change this fragment's own
                // Bundle; each page also receives chatRoomId, parentType and anything else that
                // was passed in.
                Bundle bundle = new Bundle(getArguments());
                bundle.putInt("data_type", dateTypes.get(position));
                return TargetBangDanFrament.newInstance(bundle);
            }
        });
    }

    /**
     * Ids 1, 2 and 3 get their own titles; any other id, 0 or 4 for example, falls to the last
     * title.
     */
    private static String dateTypeTitle(int dateType) {
        switch (dateType) {
            case 1:
                return "日榜";
            case 2:
                return "周榜";
            case 3:
                return "月榜";
            default:
                return "总榜";
        }
    }

    /**
     * Loading and retry states are not shown; the pager simply stays empty until showIds runs.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void inject(AppComponent appComponent) {
        // Builds the subcomponent with an IdListModule for this view and injects the presenter
        // into this fragment.
        appComponent.createBangDanTagFramentSubcomponent(new IdListModule(this)).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bang_dan_tag;
    }
}
