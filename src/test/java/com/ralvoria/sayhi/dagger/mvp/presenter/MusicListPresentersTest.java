/*
 * Tests three music presenters, each built by passing providers to its members injector and then
 * to its factory together with a view provider. The two play-list tests work on rows in a
 * "music.db" opened through greenDAO by openSession. The search test listens on the default
 * EventBus. Views are anonymous recorders that append to the shared messages and shown lists. The
 * first test polls shown, because list loads finish off the main thread and arrive through the
 * main looper.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralvoria.sayhi.dagger.mvp.contract.RecordContract;
import com.ralvoria.sayhi.dagger.mvp.contract.RemarkContract;
import com.ralvoria.sayhi.dagger.mvp.contract.StatusContract;
import com.ralvoria.sayhi.table.Music;
import com.ralvoria.sayhi.table.dao.DaoMaster;
import com.ralvoria.sayhi.table.dao.DaoSession;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.SearchMusicLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The play list's presenter over the Music table, adding a local song to it, and the search the
 * music lists listen for, each built through its injector and factory as the component does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicListPresentersTest {

    /**
     * Messages the views receive, in order; a new list per test method, since JUnit makes a new
     * instance each time.
     */
    private final List<String> messages = new ArrayList<>();
    /**
     * One entry per list the status view was given, so its size counts completed loads.
     */
    private final List<List<Music>> shown = new ArrayList<>();

    private DaoSession openSession() {
        DaoMaster.OpenHelper helper =
                new DaoMaster.UpgradeOpenHelper(RuntimeEnvironment.getApplication(), "music.db", null);
        return new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Builds a row with a fixed id and a path derived from it, for example id 7 gives
     * "/sdcard/7.mp3"; reusing an id makes two songs the same row.
     */
    private static Music song(long id, String title) {
        Music music = new Music();
        music.setId(id);
        music.setTitle(title);
        music.setPath("/sdcard/" + id + ".mp3");
        return music;
    }

    /** The presenters read on an io thread and answer on the main thread. */
    private void waitForShown(int count) throws InterruptedException {
        // Up to 500 rounds of idle then a 10 ms sleep, about 5 s, stopping once count lists have
        // arrived; the exact-size assertion also fails if one answer too many arrived.
        for (int i = 0; i < 500 && shown.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(count, shown.size());
    }

    @Test
    public void playListIsSearchedAndLosesDeletedAndClearedSongs() throws Exception {
        DaoSession session = openSession();
        // Two of the three titles contain "Song", which the first search relies on.
        session.getMusicDao().insert(song(1, "Evening Song"));
        session.getMusicDao().insert(song(2, "Morning Song"));
        session.getMusicDao().insert(song(3, "Rain"));
        // A one-element array lets the anonymous view set a flag the test reads: showLoading
        // clears it and hideLoading sets it, so it is true only when hideLoading came last.
        final boolean[] emptyShown = {false};
        StatusContract.StatusView view = new StatusContract.StatusView() {
            @Override
            public void showGroups(List<Music> groups) {
                shown.add(groups);
            }

            @Override
            public void showError(String msg) {
                messages.add(msg);
            }

            @Override
            public void showLoading() {
                emptyShown[0] = false;
            }

            @Override
            public void hideLoading() {
                emptyShown[0] = true;
            }
        };
        // The session provider hands the presenter the session opened above, so the test can count
        // its rows directly.
        LocalMusicListPresenter presenter = LocalMusicListPresenterFactory.create(
                LocalMusicListPresenterMembersInjector.create(() -> null, () -> session), () -> view).get();

        // The keyword "Song" matches two of the three rows, so the first list holds two songs.
        presenter.loadLocalMusic("Song");
        waitForShown(1);
        assertEquals(2, shown.get(0).size());

        // Deleting the first shown song reloads with the same keyword; since Morning Song remains,
        // the deleted one was Evening Song.
        presenter.deleteMusic(shown.get(0).get(0), "Song");
        waitForShown(2);
        assertEquals(1, shown.get(1).size());
        assertEquals("Morning Song", shown.get(1).get(0).getTitle());
        assertTrue(messages.contains("删除成功"));

        // Clearing with an empty keyword leaves an empty list, and a row count of 0 shows Rain,
        // never in the passed list, is gone too.
        presenter.deleteAllMusic(shown.get(1), "");
        waitForShown(3);
        assertTrue(shown.get(2).isEmpty());
        assertTrue(emptyShown[0]);
        assertEquals(0, session.getMusicDao().count());
    }

    @Test
    public void aLocalSongGoesIntoThePlayListOnce() {
        DaoSession session = openSession();
        // showEmpty is what the presenter calls for a successful add here, so the counter records
        // adds.
        final int[] added = {0};
        RecordContract.RecordView view = new RecordContract.RecordView() {
            @Override
            public void showFriends(List<Music> musics) {
            }

            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
            }

            @Override
            public void showEmpty() {
                added[0]++;
            }

            @Override
            public void showError(String msg) {
                messages.add(msg);
            }
        };
        LocalMusicPresenter2 presenter = LocalMusicPresenterFactory2.create(
                UserPresenterMembersInjector.create(() -> null, () -> session, () -> null), () -> view).get();

        // Both songs have id 7, so the second add is refused and the table keeps one row.
        presenter.addToPlaylist(song(7, "Rain"));
        presenter.addToPlaylist(song(7, "Rain again"));

        assertEquals(1, added[0]);
        assertEquals(1, session.getMusicDao().count());
        // Index 1 is the refusal; the first add also posted a message, which sits at index 0.
        assertEquals("播放列表已存在该歌曲", messages.get(1));
    }

    /**
     * The subscriber method is public so EventBus can find it by reflection when the listener
     * registers.
     */
    public static class SearchListener {
        final List<SearchMusicLauncher.SearchEvent> events = new ArrayList<>();

        @Subscribe
        public void onSearch(SearchMusicLauncher.SearchEvent event) {
            events.add(event);
        }
    }

    @Test
    public void aSearchReachesTheListsOnlyWithKeywords() {
        final List<String> tips = new ArrayList<>();
        RemarkContract.RemarkView view = new RemarkContract.RemarkView() {
            @Override
            public void showError(String msg) {
                messages.add(msg);
            }

            @Override
            public void showTip(String tip) {
                tips.add(tip);
            }
        };
        SearchPresenter presenter = SearchPresenterFactory.create(
                SearchPresenterMembersInjector.create(() -> null, () -> null, () -> null), () -> view).get();
        SearchListener listener = new SearchListener();
        EventBus.getDefault().register(listener);
        // Unregistering in finally takes the listener off the process-wide default bus even if a
        // search throws.
        try {
            // An empty keyword posts no event and reports one error message instead.
            presenter.search("1", "");
            // EventBus delivers on the posting thread by default, so the event is already recorded
            // when search returns.
            presenter.search("1", "rain");
        } finally {
            EventBus.getDefault().unregister(listener);
        }

        assertEquals(1, messages.size());
        assertEquals(1, listener.events.size());
        assertEquals("1", listener.events.get(0).getType());
        assertEquals("rain", listener.events.get(0).getKeywords());
        // The keyword is also echoed to the view as a tip.
        assertEquals("rain", tips.get(0));
    }
}
