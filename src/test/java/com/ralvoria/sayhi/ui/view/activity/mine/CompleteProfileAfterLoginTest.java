/*
 * Signs in through `AppStart`, then logs in with the same phone and password through the login
 * form, which must open the profile form. The nickname is set in `SetActivity` and the city picked
 * in `CityActivity`, both opened for a result. A photo is then picked through the photo grid's
 * album dialog. Robolectric passes no results between activities, so each result is fed back to
 * the form by hand with `receiveResult`. After saving, the profile is read back from the API,
 * separately from the UI. The helpers poll the main looper with short real-time sleeps because
 * responses arrive on background threads.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import static org.junit.Assert.assertEquals;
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

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.sayhi.bean.SayhiUserData;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.SetActivity;
import com.ralvoria.sayhi.ui.view.activity.login.LoginActivity;
import com.ralvoria.socigalgame.joying.basic.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * A password login of a user without a nickname opens the profile form; a nickname, a city and a
 * photo are saved and the form closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CompleteProfileAfterLoginTest extends BackendTest {

    @Test
    public void loginWithoutNicknameCompletesTheProfile() throws Exception {
        AppStart.signIn("13800000084", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneTv)).setText("13800000084");
        ((EditText) login.findViewById(R.id.passwordTv)).setText("secret1");
        login.findViewById(R.id.loginBtn).performClick();
        // The login answer comes back asynchronously, so the started screen is polled for rather
        // than read at once.
        Intent toForm = started(login);
        assertEquals(ModifyAccountActivity2.class.getName(), toForm.getComponent().getClassName());
        ModifyAccountActivity2 form = Robolectric.buildActivity(ModifyAccountActivity2.class, toForm).setup().get();
        View save = form.findViewById(R.id.btn_save);
        // The save button becomes visible only once the form has loaded; saving earlier would not
        // be a real save.
        await(() -> save.getVisibility() == View.VISIBLE);

        form.findViewById(R.id.nickNameLayout).performClick();
        // The nickname row starts `SetActivity` for a result.
        ShadowActivity.IntentForResult toSet = startedForResult(form);
        SetActivity set = Robolectric.buildActivity(SetActivity.class, toSet.intent).setup().get();
        ((EditText) set.findViewById(R.id.editTv)).setText("阿青");
        set.findViewById(R.id.saveBtn).performClick();
        // Runs the save click's main-thread work, including setting the result, before the result
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The original request Intent is passed back so that Robolectric can match it to the
        // request code the form used.
        shadowOf(form).receiveResult(toSet.intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());

        form.findViewById(R.id.areaLayout).performClick();
        ShadowActivity.IntentForResult toCity = startedForResult(form);
        CityActivity city = Robolectric.buildActivity(CityActivity.class, toCity.intent).setup().get();
        ListView list = city.findViewById(R.id.city_list);
        // At least two entries are needed, because position 1 is picked.
        await(() -> list.getAdapter().getCount() > 1);
        // Picks position 1, the second entry. The saved city is later compared with this same
        // adapter item.
        list.performItemClick(null, 1, 1);
        shadowOf(form).receiveResult(toCity.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());

        // Both permissions are granted so that tapping a grid cell can open the picture dialog
        // rather than a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        RecyclerView photos = form.findViewById(R.id.rv_photos);
        // The grid is given an exact 480 by 400 size and laid out, because view holders exist only
        // after layout.
        photos.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 480, 400);
        // The grid takes no tap in the first second after it was made.
        Thread.sleep(1100);
        // Position 0 is the first grid cell; its holder exists only because of the layout above.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        View album = null;
        // Scans every dialog shown so far and keeps the last one still showing that has the album
        // button.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.claumbBtn) != null) {
                album = shown.findViewById(R.id.claumbBtn);
            }
        }
        album.performClick();
        // The album button starts the gallery for a result.
        ShadowActivity.IntentForResult toGallery = startedForResult(form);
        // A small temporary file stands in as the picked picture. The stream is closed before the
        // form gets the file.
        File picture = File.createTempFile("head", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 4, 5, 6});
        }
        shadowOf(form).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Runs what the form posted on receiving the picture before save is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        save.performClick();
        // The form finishes itself after a successful save.
        await(form::isFinishing);

        // Reads the saved profile back from the backend with a blocking call, so the checks do not
        // depend on the form's screen.
        SayhiUserData profile = ApiClient.getInstance().getSayhiUserData(AppConfig.USER_ID).blockingFirst().getT();
        assertEquals("阿青", profile.getNickname());
        assertEquals(list.getAdapter().getItem(1), profile.getCity_name());
        // Exactly one photo must be stored.
        assertEquals(1, profile.getUser_image().size());
    }

    /**
     * Up to 200 passes 25 ms apart, about five seconds. Each pass idles the main looper first, so
     * work that starts the next screen can run before the check.
     */
    private static Intent started(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no screen opened");
    }

    /**
     * Polls the same way for an activity started for a result. The returned `IntentForResult`
     * keeps the request Intent that `receiveResult` needs later.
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
     * Checks the condition before each pass. It makes up to 400 passes, each with 25 ms of sleep
     * and a looper idle, for about ten seconds, then asserts the condition one last time so a
     * timeout fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
