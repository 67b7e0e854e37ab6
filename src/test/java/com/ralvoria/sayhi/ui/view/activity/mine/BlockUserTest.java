/*
 * Signs in, follows `USER` through the API, launches the app and opens that user's page from the
 * Intent its `start` method produced. From the more sheet it blocks the user. The block must show
 * in the page's reloaded data and in the IM blacklist, and it must flip the button's label and
 * hide the follow button. It then unblocks and checks the reverse. `moreSheetButton` reuses the
 * sheet while it is still showing and otherwise reopens it and waits for the reload that opening
 * causes.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import static com.ralvoria.sayhi.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;

import com.netease.nimlib.sdk.InProcessIM;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.bean.UserCenterBean;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The more sheet of a user's page blocks the user, on the server and in the IM, and unblocks them
 * again; a block also ends the follow, so the sheet's unfollow button goes.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockUserTest extends BackendTest {

    /**
     * This uid is used for the page, for the follow call, and with a `sayhi_` prefix as the IM
     * account checked in the blacklist.
     */
    private static final int USER = 100001;

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void blockingFromTheMoreSheetBlocksAndUnblockingUndoesIt() throws Exception {
        AppStart.signIn("13800000073", "secret1");
        // A toggle, run synchronously before the app starts. It is assumed to set up a follow,
        // which the block should then end.
        ApiClient.getInstance().toggleFollow(USER).execute();
        List<Activity> started = AppStart.launch(false);
        Bundle user = new Bundle();
        user.putInt("uid", USER);
        NewUserCenterActivity.start(started.get(started.size() - 1), user);
        // The page's Intent is taken from the same home screen that `start` was given.
        NewUserCenterActivity page = open(AppStart.nextStarted(started.get(started.size() - 1)));
        // The page loads the user in the background; the bean stays null until then.
        waitFor(() -> page.userCenterBean != null);

        assertEquals("拉黑", moreSheetButton(page, R.id.laheiBtn).getText().toString());
        moreSheetButton(page, R.id.laheiBtn).performClick();
        // Waits on the user data the sheet's reopening reloaded, not on the button's label.
        waitFor(() -> page.userCenterBean.getOther_backlist() == 1);
        assertTrue(inImBlacklist());
        assertEquals("取消拉黑", moreSheetButton(page, R.id.laheiBtn).getText().toString());
        // `isShown` is false if the button or any of its ancestors is not visible.
        assertFalse(moreSheetButton(page, R.id.guanzhu).isShown());

        moreSheetButton(page, R.id.laheiBtn).performClick();
        waitFor(() -> page.userCenterBean.getOther_backlist() == 0);
        assertFalse(inImBlacklist());
        assertEquals("拉黑", moreSheetButton(page, R.id.laheiBtn).getText().toString());
    }

    /**
     * Opens the more sheet of the page as it shows now and returns its button; the sheet reloads the
     * user, and that load is awaited so that it can't land after the next action's.
     */
    private static Button moreSheetButton(NewUserCenterActivity page, int id) throws InterruptedException {
        // A sheet can be reused only if it is still showing and is the more sheet, which is
        // recognised by its block button.
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (sheet == null || !sheet.isShowing() || sheet.findViewById(R.id.laheiBtn) == null) {
            // The bean is kept by reference. The reload is detected when the page holds a
            // different object, so it must replace the bean rather than update it.
            UserCenterBean shown = page.userCenterBean;
            page.findViewById(R.id.moreImage).performClick();
            waitFor(() -> page.userCenterBean != shown);
        }
        // The latest dialog is read again, because the click above may have shown a new one.
        return (Button) ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static boolean inImBlacklist() {
        // Checked against the signed-in IM account, with the user's uid under the `sayhi_` prefix.
        return NIMClient.getService(FriendService.class).isInBlackList(InProcessIM.account(), "sayhi_" + USER);
    }

    /**
     * Asserts the Intent targets the user page before building it, so a wrong screen fails with a
     * clear message.
     */
    private static NewUserCenterActivity open(Intent intent) {
        assertEquals(NewUserCenterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewUserCenterActivity.class, intent).setup().get();
    }
}
