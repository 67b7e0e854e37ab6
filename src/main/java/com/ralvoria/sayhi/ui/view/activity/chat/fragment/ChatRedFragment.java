/*
 * Shows a reward list, taken from the fragment arguments, as a four-column grid where one item can
 * be selected at a time. A click first tells the host activity, if it implements
 * OnRewardSelectListener, then marks only the clicked item as selected and refreshes the grid. The
 * presenter is injected but loadData() requests nothing, so the grid shows only what was passed
 * in.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.ui.view.activity.chat.adapter.ChatRedPacketAdapter;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RewardListData;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.RewardPresenter;
import com.ralvoria.sayhi.ui.view.fragment.RxFragment;

import java.util.ArrayList;
import java.util.List;

public class ChatRedFragment extends RxFragment<RewardPresenter> {
    @BindView(R.id.fragment_recyclerView)
    RecyclerView mRecyclerView;

    public static ChatRedFragment newInstance(Bundle bundle) {
        ChatRedFragment fragment = new ChatRedFragment();

        fragment.setArguments(bundle);
        return fragment;
    }

    private ChatRedPacketAdapter adapter;
    private List<RewardListData> rewardList = new ArrayList<>();
    private OnRewardSelectListener listener;

    @Override
    protected void injectDependencies() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_red_packet;
    }

    @Override
    protected void initData() {
        // Reads the list stored under "list". When it is missing or empty, the method returns
        // before any adapter is attached, leaving the grid blank.
        rewardList = (List<RewardListData>) getArguments().getSerializable("list");
        if (rewardList == null || rewardList.size() == 0) return;
        adapter = new ChatRedPacketAdapter(mContext, R.layout.item_chat_red_packet);
        adapter.setFragment(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The listener is told before the selection flags change, so it receives the
                // clicked item itself.
                if (listener != null) listener.onRewardSelected(rewardList.get(i));
                // Clicking item 2 of 5 sets selected true only at j == 2 and false for the other
                // four.
                for (int j = 0; j < rewardList.size(); j++) {
                    rewardList.get(j).selected = j == i;
                }
                adapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        adapter.setData(rewardList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host activity implements the interface; otherwise
        // clicks just update the selection.
        if (getActivity() instanceof OnRewardSelectListener) {
            listener = (OnRewardSelectListener) getActivity();
        }
    }

    public interface OnRewardSelectListener {
        void onRewardSelected(RewardListData data);
    }
}
