/*
 * Searches rooms for a keyword and shows them one page of pageSize at a time, in a pull-to-refresh
 * list. setSearch and refresh reset paging and call loadRooms, and the load-more listener raises
 * page first. loadRooms records the keyword and the load-more flag as it sends, so a reply for an
 * older keyword is dropped and never fills the list. showRooms replaces or appends rows in the
 * shared rooms list that the adapter reads. It switches load-more on only after a full page
 * arrives.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.App;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.rx.BaseRxFragment;
import com.ralvoria.sayhi.bean.BannerData;
import com.ralvoria.sayhi.bean.SearchChatRoomBean;
import com.ralvoria.sayhi.di.component.FragmentComponentBuilder;
import com.ralvoria.sayhi.ui.view.activity.chat.adapter.ChatRoomListAdapter;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.GoingChatRoomData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RoomData;
import com.ralvoria.sayhi.ui.view.activity.chat.contract.RoomContract;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.ChatRoomListPresenter;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms tab of the search screen: rooms found for the keyword (search type 3), paged, and a
 * tap enters the room. Nothing is requested until a non-empty keyword is set. Its button publishes
 * a room of the user's once the server allows it.
 */
public class ChatRoomListFragment extends BaseRxFragment<ChatRoomListPresenter, RoomContract.View2> implements RoomContract.View2 {

    TwinklingRefreshLayout refreshLayout;
    View emptyView;
    RecyclerView recyclerView;

    ChatRoomListAdapter adapter;

    /**
     * The adapter is given this same list, so every change to it is followed by
     * notifyDataSetChanged.
     */
    List<RoomData> rooms = new ArrayList<>();
    /**
     * Starts empty, so loadRooms sends nothing until setSearch supplies a keyword.
     */
    String keyword = "";

    /**
     * Page numbers start at 1: refresh and setSearch put it back to 1, and load-more raises it
     * before the request goes out.
     */
    int page = 1;
    int pageSize = 10;

    int searchType = 3;

    /**
     * True while the request in flight asks for a further page; showError reads it to decide
     * whether page steps back.
     */
    boolean loadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_room_list;
    }

    @Override
    protected void initData() {
        FragmentComponentBuilder.builder().appComponent(App.getAppComponent()).fragmentModule(getFragmentModule()).build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_peach_recyclerview);
        emptyView = rootView.findViewById(R.id.fragment_peach_nodata);
        refreshLayout = (TwinklingRefreshLayout) rootView.findViewById(R.id.circle_list_refreshlayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChatRoomListAdapter(context, R.layout.item_chat_room_list);
        adapter.setFragment(this);
        adapter.setData(rooms);
        recyclerView.setAdapter(adapter);

        refreshLayout.setFloatRefresh(true);
        refreshLayout.setHeaderView(new ProgressLayout(getActivity()));
        refreshLayout.setBottomView(new LoadingView(getActivity()));
        // Load-more stays off until showRooms has seen a full page.
        refreshLayout.setEnableLoadmore(false);
        // A keyword set before the view existed is searched now.
        loadRooms();
    }

    @Override
    protected void initListeners() {
        rootView.findViewById(R.id.fragment_chat_room_release).setOnClickListener(view -> presenter.checkReleasePermission());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes rooms directly, which holds because the adapter shows this very
                // list.
                GoingChatRoomActivity.start(context, rooms.get(position).id);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadingMore = true;
                // Example: with page 1 shown, a pull-up requests page 2, and showRooms appends its
                // rows.
                page++;
                loadRooms();
            }
        });
    }

    /**
     * Searches the current keyword again from the first page.
     */
    public void refresh() {
        loadingMore = false;
        page = 1;
        loadRooms();
    }

    /**
     * A keyword equal to the current one does nothing. Otherwise results are cleared and paging
     * resets, and the search runs when the type is this tab's.
     */
    public void setSearch(int searchType, String keyword) {
        if (!this.keyword.equals(keyword)) {
            this.keyword = keyword;
            rooms.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            loadingMore = false;
            page = 1;
            // For another tab's type the old results are still cleared and paging reset, so this
            // tab shows nothing stale; its search then runs on a later refresh.
            if (searchType == this.searchType) {
                loadRooms();
            }
        }
    }

    void loadRooms() {
        // An empty keyword, or no view yet, sends no request.
        if ("".equals(keyword) || adapter == null) {
            return;
        }
        // Both values are captured at send time: the keyword to spot a stale reply, and the flag
        // so the reply is appended or replaces the list according to how it was asked for.
        final String requested = keyword;
        final boolean more = loadingMore;
        ApiClient.getInstance().getSearchChatRoomMsg(searchType, keyword, page, pageSize).enqueue(new ApiCallback<ApiResponse<List<SearchChatRoomBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<SearchChatRoomBean>> res) {
                if (isStale()) return;
                List<SearchChatRoomBean> list = res.getT();
                // A null result stays null, so showRooms turns load-more off. The copy into a
                // RoomData list compiles only because SearchChatRoomBean is a RoomData.
                showRooms(list == null ? null : new ArrayList<RoomData>(list), more);
            }

            @Override
            public void onError(String msg) {
                if (isStale()) return;
                showError(msg);
            }

            private boolean isStale() {
                if (requested.equals(keyword)) return false;
                // A dropped load-more reply still stops the footer spinner, but only while the
                // view exists.
                if (more && getView() != null) refreshLayout.finishLoadmore();
                return true;
            }
        });
    }

    @Override
    public void showRooms(List<RoomData> list, boolean more) {
        // Replies can arrive after the view is gone, and then nothing is touched.
        if (getView() == null) return;
        if (!more) {
            rooms.clear();
        }
        if (list != null) {
            rooms.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // The empty view follows the whole list, not just this reply, so an empty later page keeps
        // the rows already shown.
        emptyView.setVisibility(rooms.size() == 0 ? View.VISIBLE : View.GONE);
        if (more) {
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefreshing();
        }
        // Example: with pageSize 10, a reply of 10 rows keeps load-more on, while 7 rows or a null
        // list turns it off, since no further page is expected.
        refreshLayout.setEnableLoadmore(list != null && list.size() >= pageSize);
    }

    @Override
    public void showError(String msg) {
        if (getView() == null) return;
        ToastUtil.error(context, msg).show();
        if (loadingMore) {
            // The failed page is asked for again by the next load-more.
            page--;
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefreshing();
        }
    }

    @Override
    public void showBanners(List<BannerData.BannerActualData> bannerDatas) {
        // The search tab has no banner.
    }

    @Override
    public void showGoingChatRoom(GoingChatRoomData data) {
        // The search tab does not show the user's ongoing room.
    }
}
