/*
 * Signs in, launches the app, and hands a banner parsed from JSON with Gson to the home screen's
 * rooms-tab fragment. The Intent this starts must target the web page activity, which is then
 * built from it. Tapping the page's right-hand navigation text must share the banner's title,
 * description and share link. The shared parameters are read back through `OnekeyShare.shown()`.
 */
package com.ralvoria.sayhi.ui.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.bean.IndexChatRoomBanner;
import com.ralvoria.sayhi.ui.view.fragment.IndexChatRoomFragment;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A web-page banner of the rooms tab opens the page with a share button, which shares the banner's
 * share link under its title and description.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareWebEventTest extends BackendTest {

    /**
     * Runs after every test so its screens are closed before the next launch.
     */
    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void theEventPageSharesTheBannersShareLink() throws Exception {
        AppStart.signIn("13800000079", "secret1");
        List<Activity> started = AppStart.launch(false);
        FragmentActivity home = (FragmentActivity) started.get(started.size() - 1);
        // JSON keys match the bean's field names. `address` is the page that opens and `share_url`
        // is the link shared. The two differ, so the final assertion shows which one the share
        // uses.
        IndexChatRoomBanner banner = new Gson().fromJson("{\"type\":17,\"title\":\"周末活动\",\"describe\":\"一起来唱歌\","
                + "\"address\":\"https://h5.webapp.example/views/event/index.html\","
                + "\"share_url\":\"https://h5.webapp.example/views/event/share.html\"}", IndexChatRoomBanner.class);
        // `openBanner` is called directly instead of tapping a banner view.
        roomsTab(home).openBanner(banner);
        Intent toPage = AppStart.nextStarted(home);
        assertEquals(CommonWebViewActivity.class.getName(), toPage.getComponent().getClassName());
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, toPage).setup().get();

        View share = page.findViewById(R.id.navigation_right_text);
        // The share button must be shown for this banner before it can be tapped.
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // Reads back the parameters the share sheet was given by the click.
        Platform.ShareParams shared = OnekeyShare.shown();
        assertEquals("周末活动", shared.getTitle());
        assertEquals("一起来唱歌", shared.getText());
        // The shared URL must be `share_url`, not the page's `address`.
        assertEquals("https://h5.webapp.example/views/event/share.html", shared.getUrl());
    }

    /**
     * Idles the main looper so fragment transactions committed during launch have run. It then
     * returns the first `IndexChatRoomFragment` the support fragment manager holds, and throws an
     * `AssertionError` if there is none.
     */
    private static IndexChatRoomFragment roomsTab(FragmentActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexChatRoomFragment) {
                return (IndexChatRoomFragment) f;
            }
        }
        throw new AssertionError("the home screen shows no rooms tab");
    }
}
