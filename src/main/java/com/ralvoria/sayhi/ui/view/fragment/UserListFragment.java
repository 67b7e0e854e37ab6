/*
 * Lazily built list of users matching a search keyword, with pull-to-refresh and paged load-more
 * through ApiClient.getSearchPersonMsg. Another component drives it with setSearch, which stores a
 * new keyword, clears the list and reloads at once only if the view exists and the search type
 * matches; otherwise the first refresh in onCreateViewLazy loads it. loadUsers captures the
 * keyword and load mode when sending, and its callback drops any response whose keyword no longer
 * matches. The loaded flag, set by the first response that is not stale, lets reloadIfLoaded
 * repeat the current request.
 */
package com.ralvoria.sayhi.ui.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.UserListAdapter;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.bean.SearchUserBean;
import com.ralvoria.sayhi.ui.view.activity.mine.NewUserCenterActivity;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.shizhefei.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

public class UserListFragment extends LazyFragment {

    Context context;

    TwinklingRefreshLayout refreshLayout;
    LinearLayout emptyView;

    RecyclerView recyclerView;

    UserListAdapter adapter;

    List<SearchUserBean> users = new ArrayList<>();
    /**
     * Empty means no search: loadUsers sends nothing while the keyword is "".
     */
    String keyword = "";

    int page = 1;
    int pageSize = 10;

    /**
     * Sent with every request; setSearch compares its own searchType argument with this value but
     * does not change it.
     */
    int searchType = 1;

    boolean loadingMore;
    /**
     * True once a response for the current keyword has arrived, whether success or error.
     */
    boolean loaded;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fg_friendmath);
        context = getActivity();
        Log.e("onCreateViewLazy", "UserListFragment");
        recyclerView = (RecyclerView) findViewById(R.id.fragment_peach_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UserListAdapter(context, R.layout.search_user_item, users);
        adapter.setFragment(this);
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SearchUserBean user = users.get(position);
                Bundle p = new Bundle();
                p.putInt("uid", user.getUid());
                NewUserCenterActivity.start(context, p);
            }

        });
        recyclerView.setAdapter(adapter);

        emptyView = (LinearLayout) findViewById(R.id.fragment_peach_nodata);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.circle_list_refreshlayout);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setHeaderView(new ProgressLayout(getActivity()));
        refreshLayout.setBottomView(new LoadingView(getActivity()));
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadingMore = false;
                page = 1;
                loadUsers();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadingMore = true;
                page++;
                loadUsers();
            }
        });
        refreshLayout.onRefresh(refreshLayout);
    }

    /**
     * Repeats the request for the current page and mode, but only after a response has been
     * received.
     */
    public void reloadIfLoaded(){
        if (loaded){
            loadUsers();
        }
    }

    public void loadUsers() {
        if(!"".equals(keyword)) {
            // Captured at send time: the callback compares requested with the keyword current at
            // that point, and it uses more rather than loadingMore, which a later gesture may have
            // changed.
            final String requested = keyword;
            final boolean more = loadingMore;
            ApiClient.getInstance().getSearchPersonMsg(searchType, keyword, page, pageSize).enqueue(new ApiCallback<ApiResponse<List<SearchUserBean>>>() {
                @Override
                public void onSuccess(ApiResponse<List<SearchUserBean>> res) {
                    if (isStale()) return;
                    if (!more) {
                        users.clear();
                    }

                    List<SearchUserBean> list = res.getT();
                    users.addAll(list);
                    adapter.notifyDataSetChanged();

                    emptyView.setVisibility(users.size() == 0 ? View.VISIBLE : View.GONE);
                    if (more) {
                        refreshLayout.finishLoadmore();
                    } else {
                        refreshLayout.finishRefreshing();
                    }
                    // Example: 10 users with pageSize 10 keep load-more on, while 7 users turn it
                    // off.
                    refreshLayout.setEnableLoadmore(list.size() >= pageSize);

                    loaded = true;
                }

                @Override
                public void onError(String msg) {
                    if (isStale()) return;
                    loaded = true;
                    ToastUtil.error(context, msg).show();
                    if (more) {
                        // Takes back the increment so that the next load-more asks for the same
                        // page again.
                        page--;
                        refreshLayout.finishLoadmore();
                    } else {
                        refreshLayout.finishRefreshing();
                    }
                }

                // Example: a search for "ab" is sent, then setSearch switches to "abc"; the "ab"
                // response is dropped, and a pending load-more footer is finished first if the
                // view still exists.
                private boolean isStale() {
                    if (requested.equals(keyword)) return false;
                    if (more && getView() != null) refreshLayout.finishLoadmore();
                    return true;
                }
            });
        }
    }

    public void setSearch(int searchType, String keyword) {
        // Setting the same keyword again does nothing, not even a reload.
        if (!this.keyword.equals(keyword)) {
            this.keyword = keyword;
            this.users.clear();
            // context is set only in onCreateViewLazy, where the adapter is also created, so
            // before that only the list and paging fields change.
            if (context != null) {
                adapter.notifyDataSetChanged();
            }

            loadingMore = false;
            page = 1;
            // Before the view exists, the refresh at the end of onCreateViewLazy performs the load
            // with the new keyword.
            if (searchType == this.searchType && context != null) {
                loadUsers();
            }
        }
    }
}
