/*
 * Drives the app from sign-in through the room entry screen into a chat room, opens a member's
 * card from the avatar on the room page, and opens the report screen from that card. It then
 * checks that the report is refused with a toast until a reason is picked, and that a picked
 * reason plus typed text finishes the screen with RESULT_OK. Each next screen is built from the
 * intent the previous screen started, through open, which first checks that the intent targets the
 * expected class.
 */
package com.ralvoria.sayhi.ui.view.activity;

import static com.ralvoria.sayhi.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.chat.MemberDialog;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.ChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.ChatRoomFragment;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The card of a room member opens the report page, which offers the report reasons, asks for one
 * and then sends the report and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportRoomMemberTest extends BackendTest {

    /**
     * Runs after every test, pass or fail, so screens opened here are not left behind for later
     * tests in the same JVM.
     */
    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void aReportNeedsAReasonAndIsSentWithIt() throws Exception {
        AppStart.signIn("13800000074", "secret1");
        List<Activity> started = AppStart.launch(false);
        // The last activity that launch returns is taken as the home screen, and the room entry is
        // started from it.
        Activity home = started.get(started.size() - 1);
        // Permissions are granted on the application shadow before the entry screen starts, so its
        // permission checks already see them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GoingChatRoomActivity.PERMISSIONS);
        GoingChatRoomActivity.start(home, 1);
        GoingChatRoomActivity entry = open(GoingChatRoomActivity.class, AppStart.nextStarted(home));
        ChatRoomActivity room = open(ChatRoomActivity.class, AppStart.nextStarted(entry));
        roomFragment(room).getView().findViewById(R.id.eccAvtor).performClick();
        MemberDialog card = open(MemberDialog.class, AppStart.nextStarted(room));
        card.findViewById(R.id.dialog_appeal).performClick();
        AppealActivity report = open(AppealActivity.class, AppStart.nextStarted(card));

        ViewGroup reasons = (ViewGroup) report.findViewById(R.id.activity_appeal_tag);
        // waitFor polls until the tag container holds five children; only then is the label of
        // index 1 read.
        waitFor(() -> reasons.getChildCount() == 5);
        assertEquals("辱骂攻击", ((TextView) reasons.getChildAt(1)).getText().toString());
        // Clearing earlier toasts means toastText sees only what the commit click below shows.
        ShadowToast.reset();
        report.findViewById(R.id.activity_appeal_commit).performClick();
        assertEquals("请选择标签", toastText());
        shadowOf(Looper.getMainLooper()).idle(); // the button takes clicks again

        // The same second reason whose label was checked above is picked this time, then text is
        // typed and the report is committed again.
        reasons.getChildAt(1).performClick();
        ((EditText) report.findViewById(R.id.activity_appeal_edit)).setText("在麦上骂人");
        report.findViewById(R.id.activity_appeal_commit).performClick();
        waitFor(report::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        assertEquals("提交成功", toastText());
    }

    /**
     * The intent's component class must match the requested screen or the test fails here.
     * Otherwise setup takes the activity through create, start and resume and returns it.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns null when no toast was shown. Otherwise it returns the text ShadowToast recorded,
     * falling back to the toast's own view, read as a TextView, when no text was recorded.
     */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : ((TextView) toast.getView()).getText().toString();
    }


    /**
     * Makes up to 100 tries, each a 20 ms sleep and a main-looper idle so that pending fragment
     * work runs, which gives about two seconds in all. It returns the first ChatRoomFragment that
     * has a view, or fails.
     */
    private static ChatRoomFragment roomFragment(ChatRoomActivity room) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof ChatRoomFragment && f.getView() != null) {
                    return (ChatRoomFragment) f;
                }
            }
        }
        throw new AssertionError("the room shows no room page");
    }
}
