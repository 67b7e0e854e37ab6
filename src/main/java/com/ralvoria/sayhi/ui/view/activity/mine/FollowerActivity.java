/*
 * Shows a paged list of the users someone follows, with a follow toggle on each row, using the
 * same layout as the fans screen. onCreate reads the uid extra and sets the title and tip text. It
 * then wires the adapter and pull-to-refresh layout and triggers the first refresh. Refresh and
 * load-more both go through loadFollowers, which shares page, isLoadMore and followList with its
 * callbacks. The adapter's item click calls toggleFollow, which changes the row's is_follow only
 * once the server replies with success.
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
import com.ralvoria.sayhi.adapter.FollowAdapter;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.bean.Follows;
import com.ralvoria.sayhi.bean.OperatePostData;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowerActivity extends BaseActivity {

    @BindView(R.id.navigation_title)
    TextView navigation_title;
    @BindView(R.id.fragment_peach_nodata)
    LinearLayout mNodata;
    @BindView(R.id.fragment_peach_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.circle_list_refreshlayout)
    TwinklingRefreshLayout mRefreshlayout;
    @BindView(R.id.serach_root)
    LinearLayout serachRoot;
    @BindView(R.id.tipTextView)
    TextView tipTextView;

    FollowAdapter adapter;
    /**
     * Shared with the adapter and changed in place. The adapter is told to redraw after every
     * change.
     */
    List<Follows> followList = new ArrayList<>();
    int page = 1;
    int pageSize = 10;
    boolean isLoadMore;
    String keyword = "";

    /**
     * The user whose follows are listed. It is 0 when the launch intent has no uid extra.
     */
    private int userId;

    public static void start(Context context, int uid) {
        Intent intent = new Intent(context, FollowerActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the layout FansActivity uses. Here only the title and the tipTextView text
        // differ.
        setContentView(R.layout.activity_myfans);
        ButterKnife.bind(this);

        userId = getIntent().getIntExtra("uid", 0);

        // The search row is hidden when viewing another user's follows.
        if (userId != AppConfig.userId) {
            serachRoot.setVisibility(View.GONE);
        }
        navigation_title.setText(AppConfig.userId == userId ? "我的关注" : "TA的关注");
        tipTextView.setText("没有心仪的人");
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new FollowAdapter(mContext, R.layout.floower_recycler_item, followList);
        adapter.setActivity(this);
        adapter.setOnItemClickListener(new FollowAdapter.OnFollowItemClickListener() {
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
        // Load-more starts disabled and is switched on only after a full page arrives.
        mRefreshlayout.setEnableLoadmore(false);
        mRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            // 下拉刷新
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                isLoadMore = false;
                page = 1;
                loadFollowers();
            }

            // 上拉加载更多
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isLoadMore = true;
                // page is advanced before the request and rolled back if the request fails.
                page++;
                loadFollowers();
            }
        });
        // Running the refresh listener directly requests page 1 as soon as the screen opens.
        mRefreshlayout.onRefresh(mRefreshlayout);
    }

    @OnClick({R.id.navigation_back, R.id.searchLayout})
    void click(View view) {
        switch (view.getId()) {
            case R.id.navigation_back:
                finish();
                break;
            case R.id.searchLayout:
                // The search screen is started with no extras.
                startActivity(new Intent(mContext, SearchFollowActivity.class));
                break;
        }
    }

    private void loadFollowers(){
        // getFollows takes userId last, unlike getFans, so the argument order must follow this
        // client method.
        ApiClient.getInstance().getFollows(keyword, page, pageSize, userId)
                .enqueue(new ApiCallback<ApiResponse<List<Follows>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<Follows>> result) {
                        // A refresh replaces the rows only on success. On failure the current rows
                        // stay.
                        if (!isLoadMore) {
                            followList.clear();
                        }
                        List<Follows> list = result.getT();
                        followList.addAll(list);
                        adapter.notifyDataSetChanged();
                        // The empty view depends on the total rows. It shows after a refresh
                        // returns 0 rows, but a later empty load-more page cannot show it while
                        // earlier rows remain.
                        mNodata.setVisibility(followList.size() == 0 ? View.VISIBLE : View.GONE);
                        if (isLoadMore) {
                            mRefreshlayout.finishLoadmore();
                        } else {
                            mRefreshlayout.finishRefreshing();
                        }
                        // This counts only the page just received. With pageSize 10, a page of 10
                        // enables load-more and 4 rows leave it off.
                        mRefreshlayout.setEnableLoadmore(list.size() >= pageSize);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.makeText(mContext, msg).show();
                        if (isLoadMore) {
                            // This undoes the page++ from onLoadMore so the next pull asks for the
                            // same page again. For example, a failed request for page 3 leaves
                            // page at 2.
                            page--;
                            mRefreshlayout.finishLoadmore();
                        } else {
                            mRefreshlayout.finishRefreshing();
                        }
                    }
                });
    }

    /**
     * The row object is fixed at tap time, and the response updates that captured object.
     */
    private void toggleFollow(final int position) {
        final Follows follow = followList.get(position);
        ApiClient.getInstance().toggleFollow(follow.getId())
                .enqueue(new ApiCallback<ApiResponse<OperatePostData>>() {
                    @Override
                    public void onSuccess(ApiResponse<OperatePostData> result) {
                        // Flips 1 to 0 and any other value to 1, using the value at response time.
                        // Errors only show a toast and leave the row as it was.
                        int newFollowState = follow.getIs_follow() == 1 ? 0 : 1;
                        follow.setIs_follow(newFollowState);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.makeText(mContext, msg).show();
                    }
                });
    }
}
