package com.ralvoria.sayhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.util.UploadHost;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.bean.UserInfoBean;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service.AgoraMusicPlayerService;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager.ChatRoomSession;
import com.ralvoria.sayhi.ui.view.activity.common.StartupActivity;
import com.ralvoria.sayhi.util.UserInfoStore;
import com.ralvoria.socigalgame.joying.basic.UserInfo;
import com.ralvoria.socigalgame.joying.basic.util.ObjectFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The app's start, with Robolectric as the host: the backend stand-in runs on 127.0.0.1 and the
 * API base URL points at it, App is created from the manifest, StartupActivity is launched as the
 * launcher does, and each activity it starts is followed. Every screen's class and visible text
 * are printed and its picture is written to target/screens/.
 * <p>
 * {@code mvn -q test -Dtest=AppStart} starts as a new user; add {@code -DsignedIn=true} to start
 * with an account that is signed in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static final List<ActivityController<? extends Activity>> LAUNCHED = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        String api = StubServer.start() + "api/";
        System.setProperty(ApiClient.BASE_URL_PROPERTY, api);
        // A URL another test set in this JVM would win over the property.
        ApiClient.setBaseUrl(api);
        // Uploads go to the stand-in's upload host too.
        System.setProperty(UploadHost.PROPERTY, api.replaceAll("^http://|/api/$", ""));
    }

    @AfterClass
    public static void stopBackend() {
        StubServer.stop();
    }

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("signedIn")) {
            signIn("13800000099", "secret1");
        }
        launch(true);
    }

    /**
     * Registers a user with the stand-in through the app's API client, signs in and stores the
     * sign-in into the shared user as the sign-in screens do.
     */
    public static void signIn(String phone, String password) throws Exception {
        ApiClient api = ApiClient.getInstance();
        api.sendSmsCode(phone, 1).execute();
        String code = StubServer.smsCode(phone, 1);
        api.registerWithImei(phone, password, code, "").execute();
        ApiResponse<UserInfoBean> login = api.loginWithPassword(phone, password).execute().body();
        UserInfo user = ObjectFactory.get(UserInfo.class);
        user.uid = login.getT().getUid();
        user.authToken = login.getT().getAuth_token();
        user.nickname = "用户" + user.uid;
        UserInfoStore.save(user);
    }

    /**
     * Launches StartupActivity with the launcher's intent and follows the activities it and its
     * successors start, waiting up to 5 s for each; returns the screens in order.
     */
    public static List<Activity> launch(boolean print) throws Exception {
        bindMusicService();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartupActivity.class);
        List<Activity> screens = new ArrayList<>();
        Activity activity = opened(Robolectric.buildActivity(StartupActivity.class, launcher));
        while (activity != null && screens.size() < 8) {
            screens.add(activity);
            if (print) {
                show(screens.size(), activity);
            }
            Intent next = nextStarted(activity);
            if (next != null && next.getComponent() == null) {
                // An intent for another app (a link, a system screen) ends the app's own screens.
                if (print) {
                    System.out.println("leaves the app: " + next);
                }
                next = null;
            }
            activity = next == null ? null : opened(Robolectric
                    .buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
        }
        if (!screens.isEmpty() && screens.get(screens.size() - 1) instanceof MainActivity) {
            // closeScreens ended the IM session: the home screen signs in anew once the user's details have come
            waitFor(ChatRoomSession::isLoggedIn);
        }
        return screens;
    }

    private static Activity opened(ActivityController<? extends Activity> controller) {
        LAUNCHED.add(controller);
        return controller.setup().get();
    }

    /**
     * Destroys the screens launch opened, newest first, as the system does when the app's task
     * goes, and ends the IM session: the SDK stand-ins live for the whole JVM, so a screen left
     * open would go on observing them in later tests, and a user's IM session would go on into
     * the next user's.
     */
    public static void closeScreens() {
        for (int i = LAUNCHED.size() - 1; i >= 0; i--) {
            try {
                LAUNCHED.get(i).pause().stop().destroy();
            } catch (IllegalStateException | IllegalArgumentException e) {
                // A screen already half torn down by the host can't be closed again: skip it.
            }
        }
        LAUNCHED.clear();
        // the IM session ends with the app's process; the next user's home screen signs in anew
        NIMClient.getService(AuthService.class).logout();
        // ButterKnife's click guard lets clicks through again from the main looper: let it, so
        // that a test ending on a click doesn't leave the next test's clicks dead.
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException e) {
            // a task of a screen torn down above; nothing to keep
        }
    }

    /** Runs the main looper until the condition holds; fails after about 5 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The system's part of bindService: the music service runs and hands its binder to binders. */
    private static void bindMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AgoraMusicPlayerService.class);
        AgoraMusicPlayerService service = Robolectric.buildService(AgoraMusicPlayerService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AgoraMusicPlayerService.class), service.onBind(intent));
    }

    /** Taps the picture button and hands back a picture from the system's picker. */
    public static void pickPicture(Activity screen, View button) throws Exception {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picture = File.createTempFile("cover", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 5, 5, 5});
        }
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted(Activity activity) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void show(int index, Activity activity) throws Exception {
        long deadline = System.currentTimeMillis() + 1_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        collectText(decor, texts);
        System.out.println("screen " + index + ": " + activity.getClass().getName() + " " + texts);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + index + "-" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectText(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
