/*
 * Screen that lists the users blacklisted in one chatroom and lets each be removed. onCreate reads
 * the chatroom id from the intent, wraps the content in a StatusLayoutManager with loading, empty
 * and error views, wires the LRecyclerView and its adapter to blackList, then asks the presenter
 * for the list. The BlackListView callbacks react to the presenter: showBlackList refills the list
 * in place, showEmpty and showError switch the status layout, and hideLoading reloads and confirms
 * with a toast. Pull-to-refresh, load-more and retry all issue the same loadBlackList(chatroomId)
 * call.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.statuslayout.manager.OnRetryListener;
import com.free.statuslayout.manager.StatusLayoutManager;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.bean.BlackListBean;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.module.BlackListModule;
import com.ralvoria.sayhi.dagger.mvp.contract.BlackListContract;
import com.ralvoria.sayhi.dagger.mvp.presenter.BlackListPresenter;
import com.ralvoria.sayhi.dagger.mvp.base.MvpActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.adapter.ChatMemberBlackAdapter;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PullBlackActivity extends MvpActivity<BlackListPresenter> implements BlackListContract.BlackListView {


    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;


    StatusLayoutManager statusLayoutManager;
    @BindView(R.id.content_root)
    FrameLayout container;
    LRecyclerView recyclerView;
    LRecyclerViewAdapter adapter;
    /**
     * Passed to ChatMemberBlackAdapter at construction and only ever cleared and refilled, never
     * reassigned; unblock positions index into it.
     */
    private List<BlackListBean> blackList = new ArrayList<>();
    /**
     * Defaults to 0 when the intent has no chatroom_id extra.
     */
    private int chatroomId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must run before container and title are used below; those fields are null until bound.
        ButterKnife.bind(this);

        chatroomId = getIntent().getIntExtra("chatroom_id", 0);

        statusLayoutManager = StatusLayoutManager.newBuilder(mContext)
                .contentView(R.layout.layout_pullblack_content)
                .emptyDataView(R.layout.activity_emptydata)
                .errorView(R.layout.activity_error)
                .loadingView(R.layout.activity_loading)
                .netWorkErrorView(R.layout.activity_error)
                .retryViewId(R.id.button_try)
                .onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // A retry requests the same chatroom's list again.
                        presenter.loadBlackList(chatroomId);
                    }
                })
                .build();

        // The status manager's root view goes into the bound container, so content, empty, error
        // and loading views all show inside it.
        container.addView(statusLayoutManager.getRootLayout());
        title.setText("黑名单管理");

        // Fetched with findViewById rather than ButterKnife, so this field is set only from this
        // point on.
        recyclerView = findViewById(R.id.rv_memeber);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadBlackList(chatroomId);
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadBlackList(chatroomId);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ChatMemberBlackAdapter adapter1 = new ChatMemberBlackAdapter(mContext, R.layout.layout_member_black_manager_item, blackList);
        // Wraps the item adapter; notifyDataSetChanged is later called on this wrapper, not on
        // adapter1.
        adapter = new LRecyclerViewAdapter(adapter1);
        recyclerView.setHeaderViewColor(R.color.colorAccent,R.color.black,android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent,R.color.black,android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中","已经全部为你呈现了","网络不给力啊，点击再试一次吧");
        recyclerView.setAdapter(adapter);
        adapter1.setListener(new ChatMemberBlackAdapter.UnblackListener() {
            @Override
            public void onUnblack(int pos) {
                // pos indexes blackList, so the list must stay in step with the rows shown; the
                // matching bean goes to the presenter.
                presenter.removeFromBlackList(blackList.get(pos));
            }
        });


        // Initial load, issued after every listener and the adapter are in place.
        presenter.loadBlackList(chatroomId);


    }

    @Override
    protected void inject(AppComponent appComponent) {

        // Builds a subcomponent with a BlackListModule bound to this view and injects this
        // activity through it.
        appComponent.createPullBlackActivitySubcomponent(new BlackListModule(this)).inject(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pull_black;
    }


    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showError(String msg) {
        statusLayoutManager.showError();
        // The current size is passed so the recycler view leaves its refresh or load-more state on
        // failure; rows already loaded stay in the list.
        recyclerView.refreshComplete(blackList.size());
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmpty() {
        statusLayoutManager.showEmptyData();
    }

    @Override
    public void showBlackList(List<BlackListBean> beans) {
        // Cleared and refilled in place, so the list ends up holding exactly beans: e.g. 3 old
        // rows and 2 beans leave 2 rows.
        blackList.clear();
        blackList.addAll(beans);
        statusLayoutManager.showContent();
        adapter.notifyDataSetChanged();
        // Given the new count, e.g. 2, after the change is signalled to the adapter.
        recyclerView.refreshComplete(blackList.size());
    }

    @Override
    public void hideLoading() {

        // Requests a fresh list for the same chatroom, then shows a success toast.
        presenter.loadBlackList(chatroomId);
        ToastUtil.success(this, "取消拉黑成功").show();

    }
}
