/*
 * Logs out from the settings screen reached through the Mine tab, then checks the sign-in screen
 * is started with the clear-task flag, the stored uid is reset, settings finishes, and the old
 * token now gets 401 from the server. The token is captured before logout and sent on a plain HTTP
 * request afterwards. awaitStarted polls the shadow's started-activity queue while idling the main
 * looper, because the screens start their next screen after asynchronous work.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.sayhi.ui.login.LoginActivity;
import com.ralvoria.socigalgame.joying.basic.AppConfig;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The Mine tab opens the settings, whose log-out forgets the signed-in user and goes back to the sign-in screen as a new
 * task; the server no longer takes the user's token.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsLogoutTest extends BackendTest {

    @Test
    public void logoutForgetsTheUserAndReturnsToSignIn() throws Exception {
        AppStart.signIn("13800000097", "secret1");
        // Kept before logout so the server can be asked about the same token afterwards.
        String token = AppConfig.authorization;
        // A non-empty token means the later 401 comes from the logout, not from a request sent
        // without credentials.
        assertFalse(token.isEmpty());
        List<Activity> screens = AppStart.launch(false);
        Activity home = screens.get(screens.size() - 1);
        home.findViewById(R.id.bottom_navi_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.settingBtn).performClick();
        Intent toSettings = awaitStarted(home);
        assertEquals(SettingsActivity.class.getName(), toSettings.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, toSettings).setup().get();
        settings.findViewById(R.id.settings_logout).performClick();
        Intent toSignIn = awaitStarted(settings);
        assertEquals(LoginActivity.class.getName(), toSignIn.getComponent().getClassName());
        // The flag is tested bitwise because the intent may carry other flags as well.
        assertTrue((toSignIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // After logout the stored uid goes back to -1.
        assertEquals(-1, AppConfig.uid);
        assertTrue(settings.isFinishing());
        // 401 proves the server no longer accepts the token, not just that the app forgot it.
        assertEquals(HttpURLConnection.HTTP_UNAUTHORIZED, userInfoStatus(token));
    }

    /** The HTTP status of the signed-in user's info asked for with this token. */
    private static int userInfoStatus(String token) throws Exception {
        HttpURLConnection request = (HttpURLConnection) new URL(StubServer.apiUrl() + "user/info").openConnection();
        request.setRequestProperty("Authorization", token);
        try {
            // getResponseCode sends the request and returns the status without throwing on 401;
            // the finally block releases the connection either way.
            return request.getResponseCode();
        } finally {
            request.disconnect();
        }
    }

    private static Intent awaitStarted(Activity activity) {
        // Polls for up to 10 seconds, sleeping 20 ms and idling the main looper each round so
        // posted start calls can run.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and polling goes on until the deadline.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // fail throws, so the null return only satisfies the compiler.
        fail("no screen was started");
        return null;
    }
}
