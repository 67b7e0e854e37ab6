package com.ralvoria.sayhi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ralvoria.sayhi.sayhi.ui.login.LoginActivity;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;

import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The launcher intent routes a new user to sign-in and a signed-in user to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartupRouteTest {

    @BeforeClass
    public static void startBackend() {
        AppStart.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStart.stopBackend();
    }

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void newUserEndsOnSignIn() throws Exception {
        List<Activity> screens = AppStart.launch(false);
        assertEquals(LoginActivity.class, screens.get(screens.size() - 1).getClass());
    }

    @Test
    public void signedInUserEndsOnHome() throws Exception {
        AppStart.signIn("13800000098", "secret1");
        List<Activity> screens = AppStart.launch(false);
        assertEquals(MainActivity.class, screens.get(screens.size() - 1).getClass());
    }
}
