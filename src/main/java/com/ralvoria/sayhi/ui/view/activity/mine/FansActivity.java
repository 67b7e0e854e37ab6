/*
 * Shows a paged list of a user's fans and lets the viewer follow or unfollow each one. onCreate
 * reads the user id from the launch intent, configures the list and the pull-to-refresh layout,
 * and then starts the first load through the refresh listener. Refresh and load-more both go
 * through loadFans, which shares page, isLoadMore and fansList with its callbacks. The adapter's
 * item click calls toggleFollow, which changes that row's is_follow only after the server replies
 * with success.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.FansAdapter;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.bean.Fnas;
import com.ralvoria.sayhi.bean.OperatePostData;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FansActivity extends BaseActivity{
    @BindView(R.id.navigation_title)
    TextView navigation_title;
    @BindView(R.id.fragment_peach_nodata)
    LinearLayout mNodata;
    @BindView(R.id.fragment_peach_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.circle_list_refreshlayout)
    TwinklingRefreshLayout mRefreshlayout;
    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;
    @BindView(R.id.serach_root)
    LinearLayout serachRoot;
    FansAdapter adapter;
    /**
     * The same list instance is shared with the adapter. It is cleared and refilled in place,
     * never replaced, so the adapter always sees the current rows.
     */
    List<Fnas> fansList = new ArrayList<>();
    /**
     * 1-based. Refresh resets it to 1 and each load-more adds one.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * Set by the refresh listener before each request and read in the callback to choose between
     * replacing and appending rows.
     */
    boolean isLoadMore;
    String keyword = "";
    int userId;

    /**
     * The entry point that puts the int "uid" extra onCreate reads. Without that extra, onCreate
     * uses 0.
     */
    public static void start(Context context, int uid) {
        Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfans);
        ButterKnife.bind(this);

        // Comparing this uid with AppConfig.userId decides whether this is the viewer's own fans
        // list.
        userId = getIntent().getIntExtra("uid", 0);
        // Search is offered only on the viewer's own list.
        if (userId != AppConfig.userId) {
            serachRoot.setVisibility(View.GONE);
        }
        navigation_title.setText(AppConfig.userId == userId ? "我的粉丝" : "TA的粉丝");
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new FansAdapter(mContext, R.layout.floower_recycler_item, fansList);
        adapter.setActivity(this);
        adapter.setOnItemClickListener(new FansAdapter.OnFansItemClickListener() {
            @Override
            public void onItemClick(int position) {
                toggleFollow(position);
            }
        });
        recyclerview.setAdapter(adapter);
        mRefreshlayout.setFloatRefresh(true);
        //设置刷新的头部
        mRefreshlayout.setHeaderView(new ProgressLayout(this));
        //设置加载的底部
        mRefreshlayout.setBottomView(new LoadingView(this));
        // Load-more stays off until a full page arrives, so a short or empty first page never
        // shows the footer.
        mRefreshlayout.setEnableLoadmore(false);
        mRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            // 下拉刷新
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                isLoadMore = false;
                page = 1;
                loadFans();
            }

            // 上拉加载更多
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isLoadMore = true;
                // page is advanced before the request and is stepped back if the request fails.
                page++;
                loadFans();
            }
        });
        // Calling the layout's onRefresh runs the listener above with page 1, so the first page
        // loads without a pull gesture.
        mRefreshlayout.onRefresh(mRefreshlayout);
    }


    @OnClick({R.id.navigation_back, R.id.searchLayout})
    void click(View view) {
        switch (view.getId()) {
            case R.id.navigation_back:
                finish();
                break;
            case R.id.searchLayout:
                // The uid is forwarded so the search covers the same user's fans.
                Intent intent = new Intent(mContext, SearchFansActivity.class);
                intent.putExtra("uid", userId);
                startActivity(intent);
                break;
        }
    }


    private void loadFans() {
        ApiClient.getInstance().getFans(userId, keyword, page, pageSize)
                .enqueue(new ApiCallback<ApiResponse<List<Fnas>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<Fnas>> result) {
                        // On refresh, the old rows are dropped only here, after a successful
                        // response. A failed refresh leaves the previous list on screen.
                        if (!isLoadMore) {
                            fansList.clear();
                        }
                        List<Fnas> list = result.getT();
                        fansList.addAll(list);
                        adapter.notifyDataSetChanged();
                        // The empty view depends on the whole list, not the last page. After 10
                        // rows, an empty second page keeps it hidden.
                        mNodata.setVisibility(fansList.size() == 0 ? View.VISIBLE : View.GONE);
                        if (isLoadMore) {
                            mRefreshlayout.finishLoadmore();
                        } else {
                            // Only one finish call runs, matching the gesture that started this
                            // request, so the right indicator stops.
                            mRefreshlayout.finishRefreshing();
                        }
                        // This checks the size of the page just received. With pageSize 10, a page
                        // of 10 enables load-more and a page of 7 turns it off. After 10 + 3 rows
                        // it is off.
                        mRefreshlayout.setEnableLoadmore(list.size() >= pageSize);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.makeText(mContext, msg).show();
                        if (isLoadMore) {
                            page--;
                            mRefreshlayout.finishLoadmore();
                        } else {
                            mRefreshlayout.finishRefreshing();
                        }
                    }
                });
    }


    /**
     * The row object is taken from fansList at tap time and captured, so the response updates that
     * same object.
     */
    private void toggleFollow(int position) {
        Fnas fans = fansList.get(position);
        ApiClient.getInstance().toggleFollow(fans.getId()).enqueue(new ApiCallback<ApiResponse<OperatePostData>>() {
            @Override
            public void onSuccess(ApiResponse<OperatePostData> result) {
                // The new state is worked out from the value at response time: 1 becomes 0 and any
                // other value becomes 1. On error nothing changes locally.
                int newFollowState = fans.getIs_follow() == 1 ? 0 : 1;
                fans.setIs_follow(newFollowState);
                // notifyDataSetChanged redraws every row, not only the toggled one.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.makeText(mContext, msg).show();
            }
        });
    }
}
