package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.module.StatusModule;
import com.ralvoria.sayhi.dagger.mvp.base.XMvpFragment;
import com.ralvoria.sayhi.dagger.mvp.contract.StatusContract;
import com.ralvoria.sayhi.dagger.mvp.presenter.LocalMusicListPresenter;
import com.ralvoria.sayhi.table.Music;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.SearchMusicLauncher;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.adapter.PlayListAdapter;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.event.Count;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service.AgoraMusicPlayerService;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service.PlayerServiceHolder;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The play list: the songs of the Music table (those with the keywords in their title when
 * searching). The player plays this list, so a row's position is its index in the player.
 */
public class PlayListFragment extends XMvpFragment<LocalMusicListPresenter> implements StatusContract.StatusView {
    TextView searchTv;
    RecyclerView recyclerView;
    TextView emptyTv;
    PlayListAdapter adapter;
    List<Music> musics = new ArrayList<>();
    String type;
    String keywords;
    boolean isSearch;

    /**
     * The bundle holds "type" ("3"), and on the search screen "keywords" and "isSearch".
     */
    public static PlayListFragment newInstance(Bundle bundle) {
        PlayListFragment fragment = new PlayListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public StatusFragment createStatusFragment() {
        return null;
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.createPlayListFragmentSubcomponent(new StatusModule(this)).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_list;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        Bundle arguments = getArguments();
        type = arguments.getString("type", "3");
        keywords = arguments.getString("keywords", "");
        isSearch = arguments.getBoolean("isSearch", false);
        searchTv = (TextView) findViewById(R.id.searchTv);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyTv = (TextView) findViewById(R.id.emptyTv);
        // The search screen has its own search box.
        searchTv.setVisibility(isSearch ? View.GONE : View.VISIBLE);
        searchTv.setOnClickListener(v -> SearchMusicLauncher.start(context, type));
        // Clearing is offered on the full list only.
        adapter = new PlayListAdapter(context, R.layout.item_play_list, musics, isSearch);
        adapter.setClearListener(() -> presenter.deleteAllMusic(musics, keywords));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        EventBus.getDefault().register(this);
        presenter.loadLocalMusic(keywords);
    }

    @Override
    protected void onDestroyViewLazy() {
        EventBus.getDefault().unregister(this);
        super.onDestroyViewLazy();
    }

    /**
     * Redraws the play and pause marks after the player changed state.
     */
    public void refreshPlayState() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A song was added to the Music table.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicCount(Count count) {
        presenter.loadLocalMusic(keywords);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(SearchMusicLauncher.SearchEvent event) {
        if (isSearch && type.equals(event.getType())) {
            keywords = event.getKeywords();
            presenter.loadLocalMusic(keywords);
        }
    }

    @Override
    public void showGroups(List<Music> groups) {
        musics.clear();
        musics.addAll(groups);
        adapter.notifyDataSetChanged();
        // The rows are played by position, so the player gets the list as shown.
        AgoraMusicPlayerService service = PlayerServiceHolder.getInstance().getService();
        if (service != null) {
            service.setPlayList(new ArrayList<>(musics));
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.makeText(context, msg).show();
    }

    /**
     * Songs were found.
     */
    @Override
    public void showLoading() {
        emptyTv.setVisibility(View.GONE);
    }

    /**
     * No song was found.
     */
    @Override
    public void hideLoading() {
        emptyTv.setVisibility(View.VISIBLE);
    }
}
