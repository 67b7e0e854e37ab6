/*
 * Shows one online music list a page at a time through the presenter's refreshMusicList and
 * loadMoreMusic, keeping the rows in one list shared with OnLineListAdapter. Two flags guard
 * paging: loadingMore blocks a second page request while one is out, and noMore blocks requests
 * after the last page. The MusicView callbacks set and clear these flags, the refresh spinner and
 * the empty text, and refresh() resets noMore. A SearchEvent for this type refreshes with new
 * keywords, and MusicProgress events rewrite a row's download state by song id.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.module.MusicModule;
import com.ralvoria.sayhi.dagger.mvp.base.XMvpFragment;
import com.ralvoria.sayhi.dagger.mvp.contract.MusicContract;
import com.ralvoria.sayhi.dagger.mvp.presenter.MusicDownloadPresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.OnLineMusic;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.SearchMusicLauncher;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.adapter.OnLineListAdapter;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.event.MusicProgress;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One online music list ("type" "0" or "1"), page by page: pull to refresh, scroll to the end for
 * the next page. A row downloads its song, and plays it once it is on the device.
 */
public class OnLineListFragment extends XMvpFragment<MusicDownloadPresenter> implements MusicContract.MusicView {
    TextView searchTv;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView emptyTv;
    OnLineListAdapter adapter;
    /**
     * This is the same instance handed to the adapter, so it is cleared and refilled in place,
     * never reassigned.
     */
    List<OnLineMusic> musics = new ArrayList<>();
    String type;
    String keywords;
    boolean isSearch;
    /**
     * Set when a page request goes out. It is cleared by showLoading when the page arrives or by
     * showEnd when the request fails.
     */
    boolean loadingMore;
    /**
     * Set by showRetry after the last page. It is cleared by refresh() or showEnd.
     */
    boolean noMore;

    /**
     * The bundle holds "type", and on the search screen "keywords" and "isSearch".
     */
    public static OnLineListFragment newInstance(Bundle bundle) {
        OnLineListFragment fragment = new OnLineListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public StatusFragment createStatusFragment() {
        return null;
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.createOnLineListFragmentSubcomponent(new MusicModule(this)).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_on_line_list;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        Bundle arguments = getArguments();
        // Each key has a default that applies when the bundle lacks it: type "0", empty keywords,
        // and not a search screen.
        type = arguments.getString("type", "0");
        keywords = arguments.getString("keywords", "");
        isSearch = arguments.getBoolean("isSearch", false);
        searchTv = (TextView) findViewById(R.id.searchTv);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyTv = (TextView) findViewById(R.id.emptyTv);
        searchTv.setVisibility(isSearch ? View.GONE : View.VISIBLE);
        searchTv.setOnClickListener(v -> SearchMusicLauncher.start(context, type));
        // The adapter gets this fragment and the presenter, so a row can start its own download or
        // play.
        adapter = new OnLineListAdapter(context, this, R.layout.item_on_line_list, musics, presenter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 20 rows, scrolling down until index 19 is visible gives 19 >= 19,
                // so the next page is asked for. Upward scrolls (dy <= 0) never trigger a request.
                if (dy > 0 && !loadingMore && !noMore
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    // Set before the call, so the many onScrolled events fired during one fling
                    // send only one request.
                    loadingMore = true;
                    presenter.loadMoreMusic(type, keywords);
                }
            }
        });
        // A pull reruns the same refresh as the first load, from page one with the current
        // keywords.
        refreshLayout.setOnRefreshListener(this::refresh);
        EventBus.getDefault().register(this);
        // Called after registering, so the list loads as soon as the view is built.
        refresh();
    }

    @Override
    protected void onDestroyViewLazy() {
        EventBus.getDefault().unregister(this);
        super.onDestroyViewLazy();
    }

    private void refresh() {
        // Cleared first so paging works again on the new results. The spinner stays until
        // showEmpty or finishRefresh stops it.
        noMore = false;
        refreshLayout.setRefreshing(true);
        presenter.refreshMusicList(type, keywords);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(SearchMusicLauncher.SearchEvent event) {
        // Only a search-screen instance of the matching type reacts, so the player screen's lists
        // keep their rows.
        if (isSearch && type.equals(event.getType())) {
            keywords = event.getKeywords();
            refresh();
        }
    }

    /**
     * Download progress of a song: status 1 under way, 2 done, 3 failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicProgress(MusicProgress progress) {
        // Matches rows by id, so every row of that song is updated. If no row matches, only the
        // redraw happens.
        for (OnLineMusic music : musics) {
            if (music.getId() == progress.getMusic().getId()) {
                music.setDownloadStatus(progress.getPosition());
                music.setPercent(progress.getPercent());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMusicList(List<OnLineMusic> list) {
        musics.clear();
        musics.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreMusic(List<OnLineMusic> list) {
        // Appends after the rows already shown, keeping the scroll position in the same list.
        musics.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.makeText(context, msg).show();
    }

    /**
     * The song is downloaded: its row turns to the play button.
     */
    @Override
    public void showMusic(OnLineMusic onLineMusic) {
        // The row takes its new look from the song's fields, so a redraw is all that is needed.
        adapter.notifyDataSetChanged();
    }

    /**
     * The refresh found no song.
     */
    @Override
    public void showRefresh() {
        // Emptied so rows from an earlier search don't stay visible above the empty text.
        musics.clear();
        adapter.notifyDataSetChanged();
        emptyTv.setVisibility(View.VISIBLE);
    }

    /**
     * A further page came back.
     */
    @Override
    public void showLoading() {
        // Clearing loadingMore lets the next scroll to the end ask for another page.
        loadingMore = false;
    }

    /**
     * The refresh found songs.
     */
    @Override
    public void hideLoading() {
        emptyTv.setVisibility(View.GONE);
    }

    /**
     * There is no further page.
     */
    @Override
    public void showRetry() {
        // From now on onScrolled sends nothing until refresh() or showEnd clears the flag.
        noMore = true;
    }

    /**
     * The refresh came back.
     */
    @Override
    public void showEmpty() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * The next page failed; scrolling to the end asks again.
     */
    @Override
    public void showEnd() {
        noMore = false;
        loadingMore = false;
    }

    /**
     * The refresh failed.
     */
    @Override
    public void finishRefresh() {
        refreshLayout.setRefreshing(false);
        // Rows from before the failure stay shown; the empty text appears only when there are
        // none.
        emptyTv.setVisibility(musics.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
