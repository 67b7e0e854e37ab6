/*
 * Drives the search screen under Robolectric against the test backend. The first test builds the
 * search activity straight from an Intent, types a keyword, searches, and polls until the rooms
 * list has rows. The second test signs in, launches the app and walks from home to search, then to
 * the release form and the room entry screen. Robolectric never starts the next activity itself,
 * so each screen is built by hand from the Intent its predecessor asked for, which
 * `AppStart.nextStarted` returns. The room's title and cover are read from the bean handed onward.
 */
package com.ralvoria.sayhi.ui.view.activity.common;

import static com.ralvoria.sayhi.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.chat.ReleaseChatActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatRoomDetaileBean;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A keyword typed on the search screen lists the matching rooms on its rooms tab; its button
 * publishes a room of the user's with a title and a cover, and the user enters it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRoomsTest extends BackendTest {

    /**
     * JUnit runs this after every test, passed or failed, so screens opened by one test are closed
     * before the next one launches.
     */
    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void keywordListsTheMatchingRoom() throws Exception {
        // The search screen is built directly here with `searchType` 0. The second test reaches
        // the same class through the Intent the home screen's search button starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonSearchActivity.class)
                .putExtra("searchType", 0);
        Activity search = Robolectric.buildActivity(CommonSearchActivity.class, intent).setup().get();
        // typed as the keyboard types: through the field's input connection
        search.findViewById(R.id.keywordTv).onCreateInputConnection(new EditorInfo()).commitText("电台", 1);
        // The search result arrives asynchronously, so nothing can be checked right after the
        // click.
        search.findViewById(R.id.searchBtn).performClick();

        // Polls up to 100 times at 50 ms each, about five seconds, and stops as soon as the list
        // exists and holds a row. The view is looked up again on each pass, so a list that appears
        // late is still found.
        RecyclerView rooms = null;
        for (int i = 0; i < 100 && (rooms == null || rooms.getAdapter().getItemCount() == 0); i++) {
            // The real-time sleep lets the background request progress; `idle` then runs whatever
            // it posted to the main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            rooms = (RecyclerView) search.findViewById(R.id.fragment_peach_recyclerview);
        }
        // Exactly one room is expected to match the keyword.
        assertEquals(1, rooms.getAdapter().getItemCount());
        // A RecyclerView creates its child rows only during layout, and nothing lays out the
        // window in a Robolectric test. Measuring the decor view at exactly 480 by 800 and laying
        // it out gives `getChildAt(0)` a row to read.
        View decor = search.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        assertEquals("深夜电台", ((TextView) rooms.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
    }

    @Test
    public void theRoomsTabPublishesARoomWithATitleAndACoverAndEntersIt() throws Exception {
        // Signs in first, so the room published later belongs to this user.
        AppStart.signIn("13820200003", "secret1");
        // `launch` returns the screens it opened in order; the last one is home.
        List<Activity> screens = AppStart.launch(false);
        Activity home = screens.get(screens.size() - 1);
        home.findViewById(R.id.rl_search).performClick();
        // The search activity is built from the Intent that the home screen's click asked for.
        Activity search = Robolectric.buildActivity(CommonSearchActivity.class, AppStart.nextStarted(home)).setup().get();
        // Lets work the search screen posted during setup run before its release button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.fragment_chat_room_release).performClick();
        // The release form is built from the Intent the search screen started.
        ReleaseChatActivity form = Robolectric.buildActivity(ReleaseChatActivity.class, AppStart.nextStarted(search)).setup().get();
        RecyclerView types = (RecyclerView) form.findViewById(R.id.release_type);
        // The form loads its room types asynchronously; waiting for all three keeps the first
        // submit from racing that load.
        waitFor(() -> types.getAdapter().getItemCount() == 3);

        // Submitting with no title yet must be refused with a toast. The text is read from the
        // toast's own view, not from Robolectric's recorded toast text.
        form.findViewById(R.id.release_go).performClick();
        assertEquals("请输入标题", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        ((EditText) form.findViewById(R.id.release_title_input)).setText("周末唱歌");
        // Granting read access up front lets the image tap go straight to the picker rather than
        // to a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idle(); // the form's click guard takes taps again
        form.findViewById(R.id.release_image).performClick();
        Intent gallery = AppStart.nextStarted(form);
        // The picker must be asked for through `ACTION_GET_CONTENT`.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Writes a small temporary file to stand in as the picked picture.
        File picture = File.createTempFile("cover", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 9, 9, 9});
        // Hands the picture's file URI back to the form as if the picker had returned it.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // the picture is compressed on a thread of its own before it can go up
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> "luban".equals(t.getName())));
        // Once the compression thread is gone, this runs what it left on the main looper, before
        // the form is submitted.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.release_go).performClick();

        // Grants every permission the entry class lists before it is set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GoingChatRoomActivity.PERMISSIONS);
        GoingChatRoomActivity entry = Robolectric.buildActivity(GoingChatRoomActivity.class, AppStart.nextStarted(form))
                .setup().get();
        // The entry screen passes the room on as the serializable `bean` extra of the next screen
        // it starts. That extra is the only place its title and cover are read.
        ChatRoomDetaileBean room = (ChatRoomDetaileBean) AppStart.nextStarted(entry).getSerializableExtra("bean");
        assertEquals("周末唱歌", room.getTitle());
        // the cover is the uploaded picture, kept by the upload host under its hash
        assertTrue(room.getChatroom_cover(), room.getChatroom_cover().matches(".*/files/[0-9a-f]{40}"));
    }
}
