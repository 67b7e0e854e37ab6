/*
 * Lists the fans of one user whose names match a search keyword, and lets each row follow or
 * unfollow that fan. The hosting screen calls search whenever the keyword changes. Until the lazy
 * view is built the keyword is only stored, and onCreateViewLazy runs the stored search once the
 * list exists. Each search fetches the first page of PAGE_SIZE rows and replaces the list. A row
 * tap sends a follow toggle and flips that row's is_follow flag locally once the server accepts
 * it.
 */
package com.ralvoria.sayhi.ui.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.FansAdapter;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.bean.Fnas;
import com.ralvoria.sayhi.bean.OperatePostData;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.shizhefei.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The fans of the "uid" argument whose names match the searched keyword (GET user/{uid}/fans),
 * with the follow-back button of FansActivity's rows.
 */
public class FansResultFragment extends LazyFragment {

    /**
     * Every search asks for page 1 with this many rows, and no later page is requested.
     */
    private static final int PAGE_SIZE = 20;

    private int uid;
    private String keyword;
    private final List<Fnas> fansList = new ArrayList<>();
    private FansAdapter adapter;
    private View noDataView;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_fans_result);
        // With no arguments, or with no "uid" in them, uid is 0.
        uid = getArguments() == null ? 0 : getArguments().getInt("uid", 0);
        noDataView = findViewById(R.id.fans_result_nodata);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.fans_result_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter wraps fansList itself, so clearing or filling that list shows after
        // notifyDataSetChanged.
        adapter = new FansAdapter(getActivity(), R.layout.floower_recycler_item, fansList);
        adapter.setActivity(getActivity());
        adapter.setOnItemClickListener(new FansAdapter.OnFansItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes fansList directly, because the adapter shows that same
                // list.
                toggleFollow(fansList.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        // A search made before the page was built runs now.
        if (keyword != null) {
            search(keyword);
        }
    }

    public void search(String keyword) {
        // The keyword is stored before the adapter check, so a search made before the view exists
        // is not lost. A null adapter means the view is not built yet.
        this.keyword = keyword;
        if (adapter == null) {
            return;
        }
        ApiClient.getInstance().getFans(uid, keyword, 1, PAGE_SIZE)
                .enqueue(new ApiCallback<ApiResponse<List<Fnas>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<Fnas>> result) {
                        // The answer can arrive after the fragment is detached. The adapter and
                        // placeholder must not be touched then.
                        if (!isAdded()) {
                            return;
                        }
                        // Clearing first replaces the previous results instead of appending to
                        // them. A null body counts as no fans, which shows the no-data view.
                        fansList.clear();
                        if (result.getT() != null) {
                            fansList.addAll(result.getT());
                        }
                        adapter.notifyDataSetChanged();
                        noDataView.setVisibility(fansList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(String message) {
                        if (isAdded()) {
                            ToastUtil.makeText(getActivity(), message).show();
                        }
                    }
                });
    }

    private void toggleFollow(final Fnas fans) {
        ApiClient.getInstance().toggleFollow(fans.getId())
                .enqueue(new ApiCallback<ApiResponse<OperatePostData>>() {
                    @Override
                    public void onSuccess(ApiResponse<OperatePostData> result) {
                        // The flag is flipped without reloading: 1 becomes 0, and any other value,
                        // such as 0, becomes 1.
                        fans.setIs_follow(fans.getIs_follow() == 1 ? 0 : 1);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message) {
                        if (isAdded()) {
                            ToastUtil.makeText(getActivity(), message).show();
                        }
                    }
                });
    }
}
