/*
 * Shows a paged, pull-to-refresh list of a chat room's members, with a search box and a link to
 * PullBlackActivity. The arguments supply the room id and optional keywords. The same class also
 * serves as the search result view: it is added over contentLayout with the typed keywords, and
 * its own search box is hidden. The presenter feeds pages back through showMembers, which replaces
 * the shared members list for a first page and appends for later pages. setCount and updateMember
 * change single rows, and the status callbacks switch the status layout between the content,
 * empty-data and error views.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.free.statuslayout.manager.OnRetryListener;
import com.free.statuslayout.manager.StatusLayoutManager;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.module.ChatMemberModule;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatMemberPresenter;
import com.ralvoria.sayhi.dagger.mvp.contract.ChatMemberContract;
import com.ralvoria.sayhi.dagger.mvp.base.MvpFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.PullBlackActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatMemberData;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.adapter.ChatMemberFragmentAdapter;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberManagerFragment extends MvpFragment<ChatMemberPresenter>
        implements ChatMemberContract.ChatMemberView {

    @BindView(R.id.contentLayout) FrameLayout contentLayout;
    @BindView(R.id.pull_black)
    RelativeLayout pullBlack;
    @BindView(R.id.edit_query)
    EditText edit_query;

    /**
     * The search instance this fragment last added. It is kept so it can be removed when the query
     * is cleared or replaced.
     */
    MemberManagerFragment searchFragment;

    StatusLayoutManager statusLayoutManager;
    View contentView;
    LRecyclerView recyclerView;
    LRecyclerViewAdapter recyclerViewAdapter;
    private int chatroomId;

    /**
     * Empty for the main list. A search instance gets the query from its arguments and passes it
     * to every load and retry.
     */
    private String keywords = "";
    /**
     * The list object the adapter displays. It is changed in place, so notifyDataSetChanged shows
     * the changes.
     */
    List<ChatMemberData> members = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        Bundle bundle = getArguments();
        // Missing arguments give room id 0 and empty keywords, which is the main-list mode.
        chatroomId = bundle.getInt("chatroom_id", 0);
        keywords = bundle.getString("keywords", "");
        initRecyclerView();
        // Opens PullBlackActivity for this room, passing the id under "chatroom_id".
        pullBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PullBlackActivity.class);
                intent.putExtra("chatroom_id",chatroomId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent
                .createMemberManagerFragmentSubcomponent(new ChatMemberModule(this))
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_membermanager;
    }


    public void initRecyclerView() {
        // The search box appears only on the main list, with empty keywords, so a search instance
        // cannot start another search from inside itself.
        edit_query.setVisibility("".equalsIgnoreCase(keywords) ? View.VISIBLE : View.GONE);


        statusLayoutManager = StatusLayoutManager.newBuilder(context)
                .contentView(R.layout.layout_membermanagercontent)
                .emptyDataView(R.layout.activity_emptydata)
                .errorView(R.layout.activity_error)
                .loadingView(R.layout.activity_loading)
                .netWorkErrorView(R.layout.activity_error)
                .retryViewId(R.id.button_try)
                .onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        //重试请求数据
                        presenter.loadChatMembers(chatroomId, false, keywords);
                    }
                }).build();
        contentView = statusLayoutManager.getRootLayout();


        // The recycler view lives in the status layout's content view, so that view must be
        // attached before findViewById looks it up.
        contentLayout.addView(contentView);

        recyclerView = (LRecyclerView) findViewById(R.id.recyvlerView);
        // Pulling down reloads the first page with the same keywords; scrolling to the end asks
        // for the next page.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //请求下拉刷新
                presenter.loadFirstPage(chatroomId, keywords);
            }
        });
        //请求上拉加载更多
        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadNextPage(chatroomId, keywords);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter shares the members list and also gets the arguments and the presenter.
        ChatMemberFragmentAdapter adapter = new ChatMemberFragmentAdapter(context, R.layout.layout_membermanager_item, members,
                getArguments(), presenter);
        adapter.setFragment(this);
        recyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.black, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.black, android.R.color.white);
        //设置底部加载提示语
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setAdapter(recyclerViewAdapter);
        edit_query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text removes the search result instance and shows the main list
                // again.
                if(s.length() == 0){
                    removeSearchFragment();
                }

            }
        });
        edit_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the search action, empty text only shows a toast, and any other text opens a
                // search instance. Returning false leaves the action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = v.getText().toString();
                    if ("".equalsIgnoreCase(keywords)) {
                        showError("请输入关键字");
                    } else {
                        showSearchFragment(keywords);

                    }
                }
                return false;
            }
        });
        // The first load starts only after the adapter is attached, so the first page has a list
        // to fill.
        presenter.loadFirstPage(chatroomId, keywords);
    }

    public void removeSearchFragment() {
        if(searchFragment != null){
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(searchFragment);
            transaction.commit();
        }

    }

    public void showSearchFragment(String keywords) {
        // Removing the previous instance first means each new search replaces the old one instead
        // of stacking on it.
        removeSearchFragment();
        searchFragment = new MemberManagerFragment();
        FragmentManager fragmentManager = getFragmentManager();
        // Adds the instance through the fragment manager this fragment belongs to, into the
        // container with id contentLayout.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A copy of this fragment's arguments, so only the search instance sees the new keywords.
        Bundle bundle = new Bundle(getArguments());
        bundle.putString("keywords", keywords);
        searchFragment.setArguments(bundle);
        transaction.add(R.id.contentLayout, searchFragment);
        transaction.commit();

    }

    @Override
    public void showMembers(List<ChatMemberData> members, boolean isLoadMore, boolean canLoadMore) {
        // For a first page, the list is cleared and the content view shown before adding. For a
        // later page, rows are appended, and canLoadMore false marks the footer as finished. For
        // example, 15 loaded rows plus a page of 10 gives 25 rows, and refreshComplete is told the
        // page size of 10.
        if (isLoadMore) {
            if (!canLoadMore) {
                recyclerView.setNoMore(true);
            }
        } else {
            this.members.clear();
            statusLayoutManager.showContent();
        }

        this.members.addAll(members);
        recyclerViewAdapter.notifyDataSetChanged();
        recyclerView.refreshComplete(members.size());

    }

    @Override
    public void hideLoading() {
        statusLayoutManager.showContent();
    }

    @Override
    public void showLoading() {
        statusLayoutManager.showEmptyData();
    }

    @Override
    public void showEmpty() {
        statusLayoutManager.showError();
    }

    @Override
    public void showRetry() {
        statusLayoutManager.showError();
    }

    @Override
    public void showRefresh() {
        recyclerView.setNoMore(true);
    }

    @Override
    public void finishRefresh() {
        // Ends the refresh with a fixed count of 15 and sets the footer's reload after a network
        // error. That reload asks for more rows when some are already loaded, or for the first
        // page when the list is empty.
        recyclerView.refreshComplete(15);
        recyclerView.setOnNetWorkErrorListener(new com.github.jdsjlzx.interfaces.OnNetWorkErrorListener() {

            @Override
            public void reload() {
                presenter.loadChatMembers(chatroomId, members.size() != 0, keywords);
            }
        });
    }

    @Override
    public void setCount(int position) {
        // Removes the row at position from the shared list; an out-of-range position throws
        // IndexOutOfBoundsException.
        members.remove(position);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateMember(int position, ChatMemberData member) {
        // Replaces the row in place, so the list size and the positions of other rows do not
        // change.
        members.set(position, member);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        ToastUtil.createErrorToast(context, message).show();
    }

    @Override
    public void showTip(String message) {
        ToastUtil.createTipToast(context, message).show();
    }

}
