/*
 * Lets the user type a keyword and lists the matching follows returned for AppConfig.userId, with
 * a no-data view when none match. The search or done key hides the keyboard and calls search,
 * which replaces followList and refreshes the adapter built over that same list. Tapping a row
 * calls toggleFollow, which asks the server to switch the follow state and, on success, flips
 * is_follow on that row in place.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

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

/**
 * Searches the signed-in user's follows by keyword (GET user/follow), with FollowerActivity's
 * unfollow button on each row.
 */
public class SearchFollowActivity extends BaseActivity {

    /**
     * Only page 1 is requested, so each search asks for at most this many results.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Handed to FollowAdapter in onCreate; every change to it here is followed by
     * notifyDataSetChanged so the rows stay in step.
     */
    private final List<Follows> followList = new ArrayList<>();
    private FollowAdapter adapter;
    private View noDataView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_follow);
        noDataView = findViewById(R.id.search_follow_nodata);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.search_follow_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FollowAdapter(mContext, R.layout.floower_recycler_item, followList);
        adapter.setActivity(this);
        adapter.setOnItemClickListener(new FollowAdapter.OnFollowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes followList, so it must match the rows the adapter currently
                // shows.
                toggleFollow(followList.get(position));
            }
        });
        recyclerView.setAdapter(adapter);

        TextView input = (TextView) findViewById(R.id.search_follow_input);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both keys count as a search; an empty keyword only hides the keyboard and sends
                // nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String keyword = v.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        search(keyword);
                    }
                    // Returns true for these actions, so the event is consumed even when no search
                    // is sent.
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.search_follow_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void search(String keyword) {
        ApiClient.getInstance().getFollows(keyword, 1, PAGE_SIZE, AppConfig.userId)
                .enqueue(new ApiCallback<ApiResponse<List<Follows>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<Follows>> result) {
                        // Each search replaces the previous results rather than appending; a null
                        // payload leaves the list empty and shows the no-data view.
                        followList.clear();
                        if (result.getT() != null) {
                            followList.addAll(result.getT());
                        }
                        adapter.notifyDataSetChanged();
                        noDataView.setVisibility(followList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(String message) {
                        // On error the previous results stay on screen unchanged.
                        ToastUtil.makeText(mContext, message).show();
                    }
                });
    }

    private void toggleFollow(final Follows follow) {
        ApiClient.getInstance().toggleFollow(follow.getId())
                .enqueue(new ApiCallback<ApiResponse<OperatePostData>>() {
                    @Override
                    public void onSuccess(ApiResponse<OperatePostData> result) {
                        // Flipped locally only after the server accepts: 1 becomes 0, and any
                        // other value becomes 1.
                        follow.setIs_follow(follow.getIs_follow() == 1 ? 0 : 1);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message) {
                        // On failure is_follow keeps its old value, so the row does not change.
                        ToastUtil.makeText(mContext, message).show();
                    }
                });
    }
}
