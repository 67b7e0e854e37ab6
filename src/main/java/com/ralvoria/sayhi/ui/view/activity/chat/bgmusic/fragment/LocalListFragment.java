/*
 * Shows the device songs found by the presenter's searchLocalMusic, keeping them in one list that
 * it shares with LocalListAdapter; the adapter also gets the presenter so rows can act on songs.
 * The view is built lazily: onCreateViewLazy reads the bundle, wires the views, registers on the
 * EventBus and starts the first search, and onDestroyViewLazy unregisters. Results arrive through
 * the RecordView callbacks. A SearchEvent reloads the list with new keywords, and a
 * LocalMusicProgress updates a row's upload state in place. Posting Count makes PlayListFragment
 * reload.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.module.RecordModule;
import com.ralvoria.sayhi.dagger.mvp.base.XMvpFragment;
import com.ralvoria.sayhi.dagger.mvp.contract.RecordContract;
import com.ralvoria.sayhi.dagger.mvp.presenter.LocalMusicPresenter2;
import com.ralvoria.sayhi.table.Music;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.SearchMusicLauncher;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.adapter.LocalListAdapter;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.event.Count;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.event.LocalMusicProgress;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs on the device ("type" "2"): each can be added to the play list or uploaded.
 */
public class LocalListFragment extends XMvpFragment<LocalMusicPresenter2> implements RecordContract.RecordView {
    TextView searchTv;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    LocalListAdapter adapter;
    /**
     * This is the same instance handed to the adapter, so it is only ever cleared and refilled,
     * never reassigned.
     */
    List<Music> musics = new ArrayList<>();
    /**
     * Names which list this is. It is compared with SearchEvent.getType() so only events meant for
     * this list are acted on.
     */
    String type;
    String keywords;
    /**
     * True on the search screen. It hides the search entry and is the only case in which onSearch
     * acts.
     */
    boolean isSearch;

    /**
     * The bundle holds "type", and on the search screen "keywords" and "isSearch".
     */
    public static LocalListFragment newInstance(Bundle bundle) {
        // Values put in the arguments are kept by the framework when it recreates the fragment,
        // unlike values passed to a constructor.
        LocalListFragment fragment = new LocalListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public StatusFragment createStatusFragment() {
        // No status fragment is used; loading and errors are shown by this view's own progress bar
        // and toasts.
        return null;
    }

    @Override
    protected void inject(AppComponent appComponent) {
        // Builds the subcomponent with this fragment as the RecordView, so the presenter reports
        // its results back to this fragment.
        appComponent.createLocalListFragmentSubcomponent(new RecordModule(this)).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_list;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        Bundle arguments = getArguments();
        // Each key has a default that applies when the bundle lacks it: type "2", empty keywords,
        // and not a search screen.
        type = arguments.getString("type", "2");
        keywords = arguments.getString("keywords", "");
        isSearch = arguments.getBoolean("isSearch", false);
        searchTv = (TextView) findViewById(R.id.searchTv);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        searchTv.setVisibility(isSearch ? View.GONE : View.VISIBLE);
        // Opens the search screen for this list's type. That screen's instances of this fragment
        // then receive the SearchEvent.
        searchTv.setOnClickListener(v -> SearchMusicLauncher.start(context, type));
        adapter = new LocalListAdapter(context, getActivity(), R.layout.item_local_list, musics, presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Registered here and unregistered in onDestroyViewLazy, so events reach this fragment
        // only while its views exist.
        EventBus.getDefault().register(this);
        presenter.searchLocalMusic(context, keywords);
    }

    @Override
    protected void onDestroyViewLazy() {
        EventBus.getDefault().unregister(this);
        super.onDestroyViewLazy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(SearchMusicLauncher.SearchEvent event) {
        // Example: a search on the type "2" screen posts type "2". A search instance of this
        // fragment reloads, while the list under the player screen, with isSearch false, keeps its
        // rows.
        if (isSearch && type.equals(event.getType())) {
            keywords = event.getKeywords();
            presenter.searchLocalMusic(context, keywords);
        }
    }

    /**
     * Upload progress of a song: status 1 under way, 2 done, 3 failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicProgress(LocalMusicProgress progress) {
        // Rows are matched by id, not by index, so every row with that id is updated. A song that
        // is not shown changes nothing, but the redraw still happens.
        for (Music music : musics) {
            if (music.getId() == progress.getLocalMusic().getId()) {
                music.setUploadStatus(progress.getPosition());
                music.setPercent(progress.getPercent());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFriends(List<Music> list) {
        // Replaces the whole list in place, so a new search never mixes with earlier results.
        musics.clear();
        musics.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * The scan found nothing yet.
     */
    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * A song went into the play list: the rows show it, and the play list reloads.
     */
    @Override
    public void showEmpty() {
        // Count(0) carries a number that PlayListFragment.onMusicCount does not read; that handler
        // just reloads the play list.
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new Count(0));
    }

    @Override
    public void showError(String msg) {
        ToastUtil.makeText(context, msg).show();
    }
}
