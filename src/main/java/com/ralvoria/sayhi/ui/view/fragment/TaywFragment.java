/*
 * Lazily built list of one user's TAYws items, chosen by the "uid" argument, with pull-to-refresh
 * and paged load-more. The refresh listener sets page and loadingMore and calls loadData, which
 * fetches page with pageSize items through ApiClient.getUserAdders. Its callback reads the same
 * two fields when the response arrives to decide between replacing and appending, and which
 * indicator to finish. The first load comes from calling the listener's onRefresh directly at the
 * end of onCreateViewLazy.
 */
package com.ralvoria.sayhi.ui.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.TaywAdapter;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.bean.TAYws;
import com.ralvoria.sayhi.ui.view.activity.PlayerDetailActivity;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.shizhefei.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

public class TaywFragment extends LazyFragment {

    Context context;

    TwinklingRefreshLayout refreshLayout;
    LinearLayout emptyView;

    RecyclerView recyclerView;

    TaywAdapter adapter;

    /**
     * The user whose items are listed; getInt gives 0 if the argument is missing.
     */
    int uid;

    List<TAYws> items = new ArrayList<>();

    /**
     * One-based page number: refresh resets it to 1, load-more increments it before the request,
     * and an error on load-more takes it back.
     */
    int page = 1;
    int pageSize = 10;

    /**
     * Set by the listener just before loadData and read only in the response callback, so it
     * reflects the latest gesture, not necessarily the one that sent the request.
     */
    boolean loadingMore;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fg_ta);
        context = getActivity();
        uid = getArguments().getInt("uid");

        recyclerView = (RecyclerView) findViewById(R.id.fragment_peach_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new TaywAdapter(context, R.layout.tawy_recy_item, items);
        adapter.setFragment(this);
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                TAYws item = items.get(position);
                Intent intent = new Intent(context,PlayerDetailActivity.class);
                // The item's adder id is passed as "play_id" to the detail screen.
                intent.putExtra("play_id",item.getAdder_id());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

        emptyView = (LinearLayout) findViewById(R.id.fragment_peach_nodata);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.circle_list_refreshlayout);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setHeaderView(new ProgressLayout(getActivity()));
        refreshLayout.setBottomView(new LoadingView(getActivity()));
        // Off until a load brings back a full page of pageSize items.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadingMore = false;
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadingMore = true;
                page++;
                loadData();
            }
        });
        // Starts the first load through the listener so page and loadingMore are set as they are
        // for a user refresh.
        refreshLayout.onRefresh(refreshLayout);
    }

    private void loadData() {
        ApiClient.getInstance().getUserAdders(uid, page, pageSize).enqueue(new ApiCallback<ApiResponse<List<TAYws>>>() {
            @Override
            public void onSuccess(ApiResponse<List<TAYws>> res) {
                if (!loadingMore) {
                    items.clear();
                }

                // The received page must be non-null, because addAll on null throws a
                // NullPointerException.
                List<TAYws> list = res.getT();
                items.addAll(list);
                adapter.notifyDataSetChanged();

                emptyView.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
                if (loadingMore) {
                    refreshLayout.finishLoadmore();
                } else {
                    refreshLayout.finishRefreshing();
                }
                // Uses the size of the page just received: load-more stays on only while a full
                // page of pageSize items came back.
                refreshLayout.setEnableLoadmore(list.size() >= pageSize);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.error(context, msg).show();
                if (loadingMore) {
                    // Example: load-more of page 3 fails, page goes back to 2, and the next
                    // load-more requests page 3 again.
                    page--;
                    refreshLayout.finishLoadmore();
                } else {
                    refreshLayout.finishRefreshing();
                }
            }
        });
    }
}
