/*
 * Shows one weekly rank page of a room. initData reads the room id and rank type from the
 * arguments, builds the list and hooks the refresh layout, and it must run before loadData because
 * every loadHonours call uses roomId and type. loadData and pull-to-refresh ask
 * HonourPresenter.loadHonours for a fresh page (loadMore false), and load-more asks for the next
 * page (true). The presenter answers through the view methods: showHonours fills the list, while
 * showHonour, updateHonour and deleteHonour each bind one of the three top slots. honours is the
 * list handed to the adapter and only changes right before notifyDataSetChanged.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.chat.adapter.HonourAdapter;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.HonourData;
import com.ralvoria.sayhi.ui.view.activity.chat.contract.HonourContract;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.HonourPresenter;
import com.ralvoria.sayhi.ui.view.fragment.RxFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One weekly rank page of a room (arguments "room_id" and "type": 1 contribution, 3 glamour).
 * Ranks 1 to 3 stand in their own slots above the list of the others, which pages on load-more.
 */
public class WeekHonourFragment extends RxFragment<HonourPresenter> implements HonourContract.View2 {

    private String roomId;
    private int type;

    private View first, second, third, emptyView;
    private TwinklingRefreshLayout refreshLayout;
    private HonourAdapter adapter;
    private final List<HonourData> honours = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_week_honour;
    }

    @Override
    protected void injectDependencies() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        // getArguments() must not be null. A missing "type" reads as 0, which bindTop treats like
        // any type other than 1, with no prefix on the amount.
        roomId = getArguments().getString("room_id");
        type = getArguments().getInt("type");
        first = rootView.findViewById(R.id.honour_first);
        second = rootView.findViewById(R.id.honour_second);
        third = rootView.findViewById(R.id.honour_third);
        emptyView = rootView.findViewById(R.id.fragment_peach_nodata);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HonourAdapter(mContext, R.layout.item_honour, type);
        adapter.setFragment(this);
        adapter.setData(honours);
        recyclerView.setAdapter(adapter);

        refreshLayout = (TwinklingRefreshLayout) rootView.findViewById(R.id.circle_list_refreshlayout);
        refreshLayout.setHeaderView(new ProgressLayout(getActivity()));
        refreshLayout.setBottomView(new LoadingView(getActivity()));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh asks again for the first page, and showHonours then replaces the list.
                mPresenter.loadHonours(roomId, type, false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more passes true, so showHonours appends to the list instead of clearing
                // it.
                mPresenter.loadHonours(roomId, type, true);
            }
        });
    }

    @Override
    protected void loadData() {
        mPresenter.loadHonours(roomId, type, false);
    }

    @Override
    public void showHonours(List<HonourData> datas, boolean loadMore) {
        if (!loadMore) {
            honours.clear();
        }
        honours.addAll(datas);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        // The empty view shows only when the list is empty and the rank 1 slot is hidden. For
        // example, if rank 1 and rank 2 go to the slots and the list is empty, first is visible,
        // so the empty view stays hidden. It reads first's current visibility, so the result
        // depends on whether showHonour ran before this call.
        emptyView.setVisibility(honours.isEmpty() && first.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    /** Rank 1; null hides its slot. */
    @Override
    public void showHonour(HonourData data) {
        bindTop(first, data);
    }

    /** Rank 2; null hides its slot. */
    @Override
    public void updateHonour(HonourData data) {
        bindTop(second, data);
    }

    /** Rank 3; null hides its slot. */
    @Override
    public void deleteHonour(HonourData data) {
        bindTop(third, data);
    }

    /**
     * Fills one top slot: the rank number, the nickname, the male icon for sex 1 and the female
     * icon for any other value, and the amount prefixed with 贡献 only when type is 1. With null
     * data the slot is hidden instead.
     */
    private void bindTop(View slot, HonourData data) {
        if (data == null) {
            slot.setVisibility(View.GONE);
            return;
        }
        // The slot is made visible again because an earlier null may have hidden it.
        slot.setVisibility(View.VISIBLE);
        ((TextView) slot.findViewById(R.id.item_index)).setText(data.rk + "");
        ((TextView) slot.findViewById(R.id.item_nickname)).setText(data.nickname);
        ((ImageView) slot.findViewById(R.id.item_sex)).setImageResource(data.sex == 1 ? R.drawable.icon_play_gender_male : R.drawable.icon_play_gender_female);
        ((TextView) slot.findViewById(R.id.item_price)).setText((type == 1 ? "贡献" : "") + data.money);
        // Glide.with(this) ties the head image load to this fragment's lifecycle, and the launcher
        // icon shows until the image arrives.
        Glide.with(this).load(data.head).placeholder(R.mipmap.ic_launcher).into((ImageView) slot.findViewById(R.id.item_head));
    }
}
