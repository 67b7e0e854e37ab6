/*
 * Runs the profile editor end to end from the home screen against the stub backend. Each edit
 * follows the same steps: click a row in ModifyAccountActivity, take the intent it started for a
 * result, drive the target screen or build its result, and hand the result back with
 * receiveResult. The first test saves, reads the profile back through ApiClient, and checks the
 * Mine tab after resuming the home screen. The second test leaves the voice screen with no result
 * and checks that the voice already on the server is kept. startedForResult and await poll by
 * draining the main looper between short sleeps.
 */
package com.ralvoria.sayhi.sayhi.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.sayhi.bean.SayhiUserData;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.SetActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.CityActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.PersonVoiceActivity;
import com.ralvoria.socigalgame.joying.basic.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The Mine tab's avatar opens the profile editor; a new nickname typed in the text editor, a city
 * picked from the city list, a recorded voice and a photo from the gallery are saved, and the Mine
 * tab and the user's profile show them.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest extends BackendTest {

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void nicknameCityVoiceAndPhotoAreSaved() throws Exception {
        AppStart.signIn("13800000081", "secret1");
        List<Activity> screens = AppStart.launch(false);
        Activity home = screens.get(screens.size() - 1);
        home.findViewById(R.id.bottom_navi_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records but does not start the editor. The intent is taken from the
        // started-for-result queue and the screen is built from it by hand.
        home.findViewById(R.id.iv_head).performClick();
        ShadowActivity.IntentForResult toEdit = startedForResult(home);
        assertEquals(ModifyAccountActivity.class.getName(), toEdit.intent.getComponent().getClassName());
        ModifyAccountActivity edit = Robolectric.buildActivity(ModifyAccountActivity.class, toEdit.intent).setup().get();
        TextView age = edit.findViewById(R.id.ageTv);
        // Waits until the editor has put a tag on the age field; these tests only begin editing
        // after that point.
        await(() -> age.getTag() != null);

        edit.findViewById(R.id.nickNameLayout).performClick();
        ShadowActivity.IntentForResult toSet = startedForResult(edit);
        SetActivity set = Robolectric.buildActivity(SetActivity.class, toSet.intent).setup().get();
        ((EditText) set.findViewById(R.id.editTv)).setText("晴天");
        set.findViewById(R.id.saveBtn).performClick();
        // The save click finishes SetActivity without a looper turn. Its result code and intent
        // are then passed to the editor, as the platform would on return.
        assertTrue(set.isFinishing());
        shadowOf(edit).receiveResult(toSet.intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());

        edit.findViewById(R.id.areaLayout).performClick();
        ShadowActivity.IntentForResult toCity = startedForResult(edit);
        CityActivity city = Robolectric.buildActivity(CityActivity.class, toCity.intent).setup().get();
        ListView list = city.findViewById(R.id.city_list);
        // The city list is filled after setup, so the scan waits for items. The loop keeps the
        // last position whose item equals 杭州.
        await(() -> list.getAdapter().getCount() > 0);
        int hangzhou = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("杭州".equals(list.getAdapter().getItem(i))) {
                hangzhou = i;
            }
        }
        list.performItemClick(null, hangzhou, hangzhou);
        assertTrue(city.isFinishing());
        shadowOf(edit).receiveResult(toCity.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("杭州", ((TextView) edit.findViewById(R.id.areaTv)).getText().toString());

        edit.findViewById(R.id.voiceLayout).performClick();
        ShadowActivity.IntentForResult toVoice = startedForResult(edit);
        assertEquals(PersonVoiceActivity.class.getName(), toVoice.intent.getComponent().getClassName());
        // A temporary file starting with the AMR header is what the editor receives under
        // "voicePath". After the save, the profile's voice must be non-empty.
        File clip = File.createTempFile("voice", ".amr");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
        }
        // What the recorder hands back once a clip is recorded.
        shadowOf(edit).receiveResult(toVoice.intent, Activity.RESULT_OK, new Intent().putExtra("voicePath", clip.getPath()));

        // Granted before the photo grid is tapped, so permission checks on the way to the gallery
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        RecyclerView photos = edit.findViewById(R.id.rv_photos);
        // Measured and laid out by hand at 480 by 400 so that position 0 has a bound view holder.
        // findViewHolderForAdapterPosition returns null for a position without one.
        photos.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 480, 400);
        // The grid takes no tap in the first second after it was made.
        Thread.sleep(1100);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        View album = null;
        // ShadowDialog lists every dialog shown so far. The loop keeps the last one that is still
        // showing and holds the album button.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.claumbBtn) != null) {
                album = shown.findViewById(R.id.claumbBtn);
            }
        }
        album.performClick();
        ShadowActivity.IntentForResult toGallery = startedForResult(edit);
        assertEquals(Intent.ACTION_GET_CONTENT, toGallery.intent.getAction());
        // A small temporary .jpg file, returned as the gallery result through the intent's data
        // URI.
        File picture = File.createTempFile("head", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        }
        shadowOf(edit).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Lets the editor handle the picked photo before save is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        edit.findViewById(R.id.btn_save).performClick();
        // The editor finishing is the sign the save went through. await gives up after about ten
        // seconds.
        await(edit::isFinishing);

        // Reads back what the server stored, not what the screen shows. One image and a non-empty
        // voice confirm that both files were saved with the profile.
        ApiResponse<SayhiUserData> profile = ApiClient.getInstance().getSayhiUserData(AppConfig.USER_ID).blockingFirst();
        assertEquals("晴天", profile.getT().getNickname());
        assertEquals("杭州", profile.getT().getCity_name());
        assertEquals(1, profile.getT().getUser_image().size());
        assertFalse(profile.getT().getVoice().isEmpty());
        // The app-wide AppConfig.nickname must also hold the new name after the save.
        assertEquals("晴天", AppConfig.nickname);

        // The home screen comes back to the front once the editor has closed.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        TextView nickname = home.findViewById(R.id.nickname);
        // Polls, because the name may reach the view only on looper turns after the resume.
        await(() -> "晴天".equals(nickname.getText().toString()));
    }

    @Test
    public void leavingTheVoiceScreenWithoutAClipKeepsTheSavedVoice() throws Exception {
        AppStart.signIn("13800000082", "secret1");
        // Seeds this account through the API with a voice path and an image. The image keeps the
        // save from being refused for a missing photo.
        ApiClient.getInstance().updateUserInfoAsync("小雨", 2, 0, "", "1995-05-05", "voice/kept.amr", "img/head.jpg")
                .blockingFirst();
        List<Activity> screens = AppStart.launch(false);
        Activity home = screens.get(screens.size() - 1);
        home.findViewById(R.id.bottom_navi_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_head).performClick();
        ModifyAccountActivity edit = Robolectric.buildActivity(ModifyAccountActivity.class, startedForResult(home).intent)
                .setup().get();
        TextView age = edit.findViewById(R.id.ageTv);
        await(() -> age.getTag() != null);

        edit.findViewById(R.id.voiceLayout).performClick();
        // the voice screen is left with Back, which gives no result
        startedForResult(edit);
        // The editor never received a voice result, so the save must keep the voice already
        // stored.
        edit.findViewById(R.id.btn_save).performClick();
        await(edit::isFinishing);

        assertFalse(ApiClient.getInstance().getSayhiUserData(AppConfig.USER_ID).blockingFirst().getT().getVoice().isEmpty());
    }

    /**
     * Drains the looper before each check so a screen started from posted work is recorded. Fails
     * with an AssertionError after 200 tries at 25 ms, about five seconds.
     */
    private static ShadowActivity.IntentForResult startedForResult(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no screen opened");
    }

    /**
     * Checks before each sleep, so a condition that is already true costs nothing. After 400
     * tries, about ten seconds, the final assertion fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
