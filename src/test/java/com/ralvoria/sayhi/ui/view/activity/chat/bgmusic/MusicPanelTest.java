/*
 * Drives the room owner's music panel under Robolectric: openPanel signs a user in, creates and
 * enters their room and opens the panel from the room's share control, and each test then moves
 * through the panel's pages. The tests find their targets by visible text, using rowOf, which
 * climbs from a matching TextView up to the view that holds the row's progress control, and texts,
 * which gathers every label on a page. openUploadScreen registers MediaStoreStandIn as the
 * provider for MediaStore.AUTHORITY and sets its static song first, so the upload screen lists
 * exactly the file the test wrote. Every wait goes through waitFor, which idles the main looper
 * and, when given a screen, lays it out at 480 by 800 so its lists bind rows.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.download.MusicDownloader;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.ChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.ChatRoomFragment;
import com.ralvoria.sayhi.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import stubserver.StubServer;

/**
 * The room owner's music panel: an online song downloaded from the panel's online page lands in
 * its play list and plays from there; the online list loads its next page at its end and is
 * searched by keywords; a song of the device uploaded from the panel's upload screen is marked
 * uploaded, the server then knows it by its md5 value and the panel lists it among the user's
 * uploads, and a song it already has is refused; the upload screen's second page is the computer
 * upload page.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPanelTest extends BackendTest {

    /**
     * Both read and write access are granted together, because downloads save to external storage
     * and uploads read device files.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void anOnlineSongDownloadedFromThePanelLandsInThePlayList() throws Exception {
        ShareMusicActivity panel = openPanel("13800000081");
        // Storage access is granted before the download is tapped, so saving the file does not
        // stop to ask for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        panel.findViewById(R.id.onLinelistRadio).performClick();
        // The panel's fragments list has the play list at index 0 and the online page at index 1,
        // and every test in this class indexes it that way.
        View song = waitForRow(panel, () -> panel.fragments.get(1).getView(), "深夜电台");

        // On an online row the progress control starts the download.
        song.findViewById(R.id.progressImgview).performClick();

        waitFor(panel, () -> texts(panel.fragments.get(0).getView()).contains("深夜电台"));
        File saved = new File(Environment.getExternalStorageDirectory(), "深夜电台.mp3");
        // The saved file must be exactly 3 * 8000 + 44 = 24044 bytes, so a file cut short or
        // padded fails here.
        assertEquals(3 * 8000 + 44, saved.length());
        View online = panel.fragments.get(1).getView();
        // Once downloaded, the online row swaps its download control for the play status, which is
        // what these two checks cover.
        assertEquals(View.VISIBLE, rowOf(online, "深夜电台").findViewById(R.id.playstatusImg).getVisibility());
        assertEquals(View.GONE, rowOf(online, "深夜电台").findViewById(R.id.progressImgview).getVisibility());

        // a tap on it in the play list plays it in the room (the host reads no length from audio files)
        ShadowMediaMetadataRetriever.addMetadata(saved.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        rowOf(panel.fragments.get(0).getView(), "深夜电台").findViewById(R.id.playstatusImg).performClick();
        // The panel's title label changing to the song shows that the play started is the song
        // that was tapped.
        waitFor(panel, () -> "深夜电台".contentEquals(panel.musicNameTv.getText()));
        assertTrue(panel.player.isPlaying());
    }

    @Test
    public void theOnlineListLoadsItsNextPageAtItsEndAndIsSearched() throws Exception {
        ShareMusicActivity panel = openPanel("13800000083");
        panel.findViewById(R.id.onLinelistRadio).performClick();
        // the panel's song title may name 深夜电台 too: the music service outlives the screens
        waitForRow(panel, () -> panel.fragments.get(1).getView(), "深夜电台");
        RecyclerView list = panel.fragments.get(1).getView().findViewById(R.id.recyclerView);
        // The first page holds 10 songs.
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling by far more than the list's height reaches its end, which triggers the next
        // page; 12 rows afterwards means that page added 2 songs.
        list.scrollBy(0, 10_000);
        waitFor(panel, () -> list.getAdapter().getItemCount() == 12);

        panel.fragments.get(1).getView().findViewById(R.id.searchTv).performClick();
        // The search screen is built from the intent the online page started when the search
        // control was tapped.
        SearchOnLineMusicActivity search = Robolectric.buildActivity(SearchOnLineMusicActivity.class,
                AppStart.nextStarted(panel)).setup().get();
        // Before any keyword is entered, the search screen lists the same song as the online page.
        waitForRow(search, () -> search.getWindow().getDecorView(), "深夜电台");

        search.searchEdit.setText("开黑");
        search.searchTv.performClick();

        // The search counts as done once the earlier song is gone, and only then is the keyword's
        // song checked for.
        waitFor(search, () -> rowOf(search.getWindow().getDecorView(), "深夜电台") == null);
        assertTrue(rowOf(search.getWindow().getDecorView(), "开黑进行曲") != null);
    }

    @Test
    public void aLocalSongUploadedFromTheUploadScreenIsMarkedUploaded() throws Exception {
        // The file sits in the app's external files directory; MediaStoreStandIn reports its path,
        // name and size to the upload screen.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "rain.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < 4000; i++) {
                // Each byte written is the low 8 bits of i * 7, giving a 4000-byte file with fixed
                // contents, so its md5 value is the same on every run.
                out.write(i * 7);
            }
        }
        ShareMusicActivity panel = openPanel("13800000082");
        UploadMusicActivity upload = openUploadScreen(panel, file);
        // The row is found by the title MediaStoreStandIn reports, not by the file name.
        View song = waitForRow(upload, () -> upload.getWindow().getDecorView(), "Rain");
        // The uploaded marker must be hidden before the tap, so a marker seen later really comes
        // from this upload.
        assertEquals(View.GONE, song.findViewById(R.id.uploadstatusTv).getVisibility());

        song.findViewById(R.id.progressImgview).performClick();

        waitFor(upload, () -> rowOf(upload.getWindow().getDecorView(), "Rain")
                .findViewById(R.id.uploadstatusTv).getVisibility() == View.VISIBLE);
        // the row is marked once the file is sent; the server knows the song once the screen says so
        waitFor(upload, () -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .anyMatch(t -> "[Rain]上传服务器成功".contentEquals(((TextView) t.getView()).getText())));
        upload.findViewById(R.id.onLinelistRadio).performClick();
        // The upload screen's second page is checked by the label it shows.
        waitFor(upload, () -> texts(upload.fragments.get(1).getView()).contains("电脑上传"));

        // the panel's online page lists it among the user's uploads
        panel.findViewById(R.id.onLinelistRadio).performClick();
        // The panel's online fragment may not have built its view yet when its radio is tapped.
        waitFor(panel, () -> panel.fragments.get(1).getView() != null);
        // The type radio swaps in a child fragment; the wait below matches it by its "type"
        // argument equal to "1" and requires the uploaded song's row in its view.
        panel.fragments.get(1).getView().findViewById(R.id.typeOneRadio).performClick();
        waitFor(panel, () -> panel.fragments.get(1).getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> "1".equals(f.getArguments().getString("type")) && f.getView() != null
                        && rowOf(f.getView(), "Rain") != null));
    }

    @Test
    public void aSongTheServerAlreadyHasIsNotUploadedAgain() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "rain.wav");
        // The file is copied from a song the stub server itself serves, so its md5 value matches
        // one the server already has.
        try (InputStream in = new URL(StubServer.baseUrl() + "files/music/song_1.wav").openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        UploadMusicActivity upload = openUploadScreen(openPanel("13800000083"), file);

        waitForRow(upload, () -> upload.getWindow().getDecorView(), "Rain").findViewById(R.id.progressImgview).performClick();

        waitFor(upload, () -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .anyMatch(t -> "该歌曲已上传".contentEquals(((TextView) t.getView()).getText())));
        // After the refusal the row must still show no uploaded marker.
        assertEquals(View.GONE, rowOf(upload.getWindow().getDecorView(), "Rain")
                .findViewById(R.id.uploadstatusTv).getVisibility());
    }

    /** Opens the panel's upload screen with the song as the device's only one. */
    private static UploadMusicActivity openUploadScreen(ShareMusicActivity panel, File song) throws InterruptedException {
        // Registering the provider under MediaStore.AUTHORITY sends the upload screen's media
        // queries to MediaStoreStandIn.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // The song is set before the upload screen starts, because query reads its path, name and
        // size when the screen asks for them.
        MediaStoreStandIn.song = song;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        panel.findViewById(R.id.uploadMusicTv).performClick();
        return Robolectric.buildActivity(UploadMusicActivity.class, AppStart.nextStarted(panel)).setup().get();
    }

    /** The device's media store with one song, the file the test wrote, of 30 s. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Static, so the instance Robolectric creates and the test share one value; each
         * openUploadScreen call overwrites it.
         */
        static File song;

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider started; it holds no state of its own to
            // set up.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor's columns follow the caller's projection in its order, so each value
            // added below lines up with the column being asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            List<Object> row = new ArrayList<>();
            for (String column : projection) {
                switch (column) {
                    case MediaStore.Audio.Media._ID: row.add(41L); break;
                    case MediaStore.Audio.Media.IS_MUSIC: row.add(1); break;
                    case MediaStore.Audio.Media.TITLE: row.add("Rain"); break;
                    case MediaStore.Audio.Media.ARTIST: row.add("Test Band"); break;
                    case MediaStore.Audio.Media.ALBUM_ID: row.add(7L); break;
                    // DATA gives the file's absolute path, which is what the upload screen reads
                    // and sends.
                    case MediaStore.Audio.Media.DATA: row.add(song.getAbsolutePath()); break;
                    case MediaStore.Audio.Media.DISPLAY_NAME: row.add(song.getName()); break;
                    // The size is read from the file at query time, so it reflects whatever was
                    // written before the screen queried.
                    case MediaStore.Audio.Media.SIZE: row.add(song.length()); break;
                    case MediaStore.Audio.Media.DURATION: row.add(30_000L); break;
                    // Columns not listed here get null, so asking for an extra column does not
                    // shift the values after it.
                    default: row.add(null); break;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only queries are served; the remaining overrides return null or 0, so nothing is
            // typed, inserted, deleted or updated.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Signs a new user in, creates their room from the rooms tab, enters it and opens the music panel. */
    private static ShareMusicActivity openPanel(String phone) throws Exception {
        AppStart.signIn(phone, "secret1");
        List<Activity> screens = AppStart.launch(false);
        Activity home = screens.get(screens.size() - 1);
        // The room's entry screen needs these permissions already held once the new room is
        // entered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GoingChatRoomActivity.PERMISSIONS);
        // This control creates a room for the signed-in user and starts the entry screen for it.
        home.findViewById(R.id.iv_addroom).performClick();
        GoingChatRoomActivity entry = Robolectric.buildActivity(GoingChatRoomActivity.class,
                AppStart.nextStarted(home)).setup().get();
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, AppStart.nextStarted(entry)).setup().get();
        View[] share = new View[1];
        // No screen is passed, so this wait only idles the looper and skips layout, and the room's
        // fragment view must appear by itself.
        waitFor(null, () -> {
            // The share control lives in a ChatRoomFragment's view rather than in the activity's
            // own layout, so every fragment is searched.
            for (android.support.v4.app.Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof ChatRoomFragment && f.getView() != null) {
                    share[0] = f.getView().findViewById(R.id.bgShareTv);
                }
            }
            return share[0] != null;
        });
        share[0].performClick();
        return Robolectric.buildActivity(ShareMusicActivity.class, AppStart.nextStarted(room)).setup().get();
    }

    /** The row on the screen's page that shows the text, once it shows. */
    private static View waitForRow(Activity screen, Supplier<View> page, String text) throws InterruptedException {
        View[] row = new View[1];
        // The row is stored inside the condition so the view that satisfied the wait is the one
        // returned.
        waitFor(screen, () -> (row[0] = rowOf(page.get(), text)) != null);
        return row[0];
    }

    private static View rowOf(View view, String text) {
        // Matches only a TextView that is shown and whose whole text equals the given text; a
        // label that merely contains it does not match.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            // Climbs from the label to the first ancestor holding a progress control, taken to be
            // the row; with no such ancestor it stops at the top view that has no View parent.
            while (row.getParent() instanceof View && row.findViewById(R.id.progressImgview) == null) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are searched depth first in child order, so the first matching row is
                // returned.
                View found = rowOf(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            // Unlike a single joined string, each label stays a separate entry, so contains on the
            // list needs an exact label.
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Runs the main looper, laying the screen out, until the condition holds (10 s at most). */
    private static void waitFor(Activity screen, BooleanSupplier condition) throws InterruptedException {
        // The wait is bounded at 10 s of wall clock time, not a number of polls.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            // The looper is idled before the condition is checked, so even a condition already
            // true costs one pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (screen != null) {
                View decor = screen.getWindow().getDecorView();
                // An exact 480 by 800 layout each pass gives the screen's RecyclerViews a size to
                // bind rows into.
                decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, 480, 800);
            }
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // A timeout fails the test with an AssertionError rather than returning quietly.
        throw new AssertionError("timed out");
    }
}
