/*
 * Opens the invitation screen from the Mine tab, calls share on the page's script bridge directly,
 * and waits until the share sheet holds the link built from the user's own invite code. That code
 * is fetched again through the API so the expected link follows the server's data rather than a
 * fixed value.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import static com.ralvoria.sayhi.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.bean.InviteCodeData;
import com.ralvoria.sayhi.ui.view.activity.mine.js.WebAppInterface;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The invitation page of the Mine tab shares, through its script bridge, the link that carries the
 * user's own invite code.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteShareTest extends BackendTest {

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void theInvitePageSharesTheLinkWithMyCode() throws Exception {
        AppStart.signIn("13800000076", "secret1");
        List<Activity> started = AppStart.launch(false);
        Activity home = started.get(started.size() - 1);
        home.findViewById(R.id.bottom_navi_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The invitation row is a counter on the Mine tab, shown only after the tab switch above
        // is idled.
        home.findViewById(R.id.rl_invitation).performClick();
        Intent toInvite = AppStart.nextStarted(home);
        assertEquals(MyInviteCodeActivity2.class.getName(), toInvite.getComponent().getClassName());
        MyInviteCodeActivity2 invite = Robolectric.buildActivity(MyInviteCodeActivity2.class, toInvite).setup().get();

        // The bridge registered under "user" on this WebView is called directly rather than
        // through page script.
        WebView page = (WebView) invite.findViewById(R.id.webview);
        ((WebAppInterface) shadowOf(page).getJavascriptInterface("user")).share();
        // blockingFirst waits for the first value the call emits; its shareUrl is a path that is
        // joined to the H5 host.
        InviteCodeData mine = ApiClient.getInstance().getInviteCode().blockingFirst().getT();
        String link = "https://h5.app.example" + mine.shareUrl;
        // shown stays null until a share is shown, so both its presence and its URL are polled.
        waitFor(() -> OnekeyShare.shown() != null && link.equals(OnekeyShare.shown().getUrl()));
    }
}
