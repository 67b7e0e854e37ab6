/*
 * Signs a user in and opens the report page directly with the extras a report on player 100003
 * carries. A first tap with no words must only toast a prompt and keep the page open; after words
 * are typed, a second tap must close the page and toast success.
 */
package com.ralvoria.sayhi.ui.view.activity.common;

import static com.ralvoria.sayhi.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The report page, opened for a player as the play page's share sheet opens it, wants words and
 * then sends the report and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportUserTest extends BackendTest {

    @Test
    public void aReportWithWordsIsSent() throws Exception {
        AppStart.signIn("13800000075", "secret1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("id", 100003).putExtra("type", "adder");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();

        report.findViewById(R.id.report).performClick();
        assertEquals("请输入举报内容", toastText());
        assertFalse(report.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // the button takes clicks again

        ((EditText) report.findViewById(R.id.report_edit)).setText("冒充他人");
        report.findViewById(R.id.report).performClick();
        // Sending goes to the server, so the page is polled until it finishes instead of being
        // checked at once.
        waitFor(report::isFinishing);
        assertEquals("举报成功", toastText());
    }

    /**
     * Returns null when no toast was shown; prefers the text Robolectric recorded for the toast
     * and falls back to the TextView of a toast built with its own view.
     */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : ((TextView) toast.getView()).getText().toString();
    }
}
