/*
 * Opens the seed host's user page by uid from the home screen, waits for its user data, taps
 * share, and checks that the share sheet's parameters carry her nickname as the title and a share
 * URL for that uid. OnekeyShare.shown() supplies the parameters of the last share shown.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import static com.ralvoria.sayhi.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share button of a user's page shares the page under the user's nickname. */
@RunWith(RobolectricTestRunner.class)
public class ShareUserPageTest extends BackendTest {

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void sharingAUsersPageSharesItUnderHerName() throws Exception {
        AppStart.signIn("13800000078", "secret1");
        List<Activity> started = AppStart.launch(false);
        Activity home = started.get(started.size() - 1);
        Bundle user = new Bundle();
        // The page reads the user to show from the "uid" extra of this bundle.
        user.putInt("uid", 100003);
        NewUserCenterActivity.start(home, user);
        NewUserCenterActivity page = Robolectric.buildActivity(NewUserCenterActivity.class, AppStart.nextStarted(home))
                .setup().get();
        // The share title comes from this loaded data, so sharing before it arrives would give no
        // nickname.
        waitFor(() -> page.userCenterBean != null);

        page.findViewById(R.id.shareImage).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the page's buttons take clicks again
        Platform.ShareParams shared = OnekeyShare.shown();
        assertEquals("晚风", shared.getTitle());
        // The expected link carries the same uid as the bundle along with the share and download
        // flags.
        assertEquals("https://h5.social-app.example/views/home/index.html?type=android&isShare=true&uid=100003&download=1",
                shared.getUrl());
    }
}
