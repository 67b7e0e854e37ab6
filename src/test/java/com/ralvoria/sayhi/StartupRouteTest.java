/*
 * Drives the app's launch routing under Robolectric, with the backend brought up once for the
 * class by BackendTest. AppStart.launch returns the screens it passed through, and each test reads
 * the last entry as the screen the launch landed on. Whether signIn was called beforehand decides
 * between sign-in and home. The update test grants storage and install permissions before
 * launching, and the notification test builds its IM message by logging in as the sender and then
 * back as the receiver. AppStart closes the opened screens after every test.
 */
package com.ralvoria.sayhi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralvoria.sayhi.sayhi.ui.login.LoginActivity;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.NimChatOrderActivity;
import com.ralvoria.sayhi.ui.view.activity.common.StartupActivity;
import com.ralvoria.socigalgame.joying.basic.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/**
 * The launcher intent routes a new user to sign-in and a signed-in user to the home screen, which
 * offers the stand-in's newer version: 立即更新 downloads it and opens the installer. An IM
 * notification of a private message opens the chat with its sender.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupRouteTest extends BackendTest {

    @After
    public void closeScreens() {
        // Runs after each test, including one that fails, so screens one test opened are closed
        // before the next launch.
        AppStart.closeScreens();
    }

    @Test
    public void newUserEndsOnSignIn() throws Exception {
        // No signIn call comes before this launch, so the route is expected to settle on the login
        // screen.
        List<Activity> screens = AppStart.launch(false);
        assertEquals(LoginActivity.class, screens.get(screens.size() - 1).getClass());
    }

    @Test
    public void signedInUserEndsOnHome() throws Exception {
        // Storing a session first makes the same launch settle on MainActivity instead of login.
        AppStart.signIn("13800000098", "secret1");
        List<Activity> screens = AppStart.launch(false);
        assertEquals(MainActivity.class, screens.get(screens.size() - 1).getClass());
    }

    @Test
    public void updateDownloadsTheNewVersionAndOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The storage permission and the package-install capability are granted up front, so
        // neither the download nor the installer intent waits on a permission check.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        AppStart.signIn("13819000003", "secret1");
        List<Activity> screens = AppStart.launch(false);
        // The update offer appears only after home has loaded, so the test polls until any alert
        // dialog exists and then reads the latest one.
        AppStart.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1.0", shadowOf(offer).getTitle().toString());

        // The positive button is the update action; after the download it must start an
        // ACTION_VIEW with the APK MIME type, which is how Android opens the package installer.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The started intent is read from the last launched screen, the one that showed the offer.
        Intent install = AppStart.nextStarted(screens.get(screens.size() - 1));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void privateMessageNotificationOpensTheChatWithItsSender() throws Exception {
        // The first account is signed in only to capture its uid as the sender; the second sign-in
        // then makes AppConfig.uid the receiver.
        AppStart.signIn("13819000004", "secret1");
        int sender = AppConfig.uid;
        AppStart.signIn("13819000005", "secret1");
        // IM accounts are named "sayhi_" plus the app uid, so logging in under the sender's name
        // sends the message from that account.
        NIMClient.getService(AuthService.class).login(new LoginInfo("sayhi_" + sender, "token"));
        IMMessage message = MsgService.createTextMessage("sayhi_" + AppConfig.uid, "在吗");
        NIMSDK.getMsgService().sendMessage(message, false);
        // The IM client is logged back in as the receiver, matching the app's current account,
        // before the notification is opened.
        NIMClient.getService(AuthService.class).login(new LoginInfo("sayhi_" + AppConfig.uid, "token"));

        // Rebuilds the intent a notification tap delivers: the startup activity, with the message
        // list under the IM SDK's notify-content extra.
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), StartupActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", new ArrayList<>(Collections.singletonList(message)));
        // setup() runs create through resume, so the startup activity handles the extra before the
        // next line reads what it started.
        Activity startup = Robolectric.buildActivity(StartupActivity.class, notification).setup().get();
        Intent next = AppStart.nextStarted(startup);
        // Startup can start other screens before the chat, so started intents are drained until
        // one targets NimChatOrderActivity or none is left.
        while (next != null && !NimChatOrderActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = AppStart.nextStarted(startup);
        }
        // The chat receives the sender's numeric app uid in the int "account" extra, not the IM
        // account name; the -1 default makes a missing extra fail the check.
        assertEquals(sender, next.getIntExtra("account", -1));
        // Logging out keeps this IM session from carrying into later tests.
        NIMClient.getService(AuthService.class).logout();
    }
}
