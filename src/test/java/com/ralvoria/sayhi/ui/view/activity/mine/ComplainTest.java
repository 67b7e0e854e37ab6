/*
 * Signs in and builds the complaint activity from a bare Intent, as the order page would start it.
 * It waits for the four complaint kinds to load, picks one, and types into the text box inside the
 * suggestion group. It then submits and waits for the page to finish, and the last toast must
 * confirm the complaint was sent.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import static com.ralvoria.sayhi.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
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
 * The complaint page, opened as the order page opens it, offers the kinds of complaint and sends
 * a complaint of one of them with the words typed, then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplainTest extends BackendTest {

    @Test
    public void aComplaintWithAKindIsSent() throws Exception {
        AppStart.signIn("13800000077", "secret1");
        ComplainActivity complain = Robolectric.buildActivity(ComplainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComplainActivity.class)).setup().get();
        Spinner kinds = (Spinner) complain.findViewById(R.id.complain_spinner);
        // The kinds are loaded asynchronously, so the spinner is empty right after setup.
        waitFor(() -> kinds.getAdapter().getCount() == 4);
        // Index 2 selects the third of the four kinds.
        kinds.setSelection(2);

        // The suggestion id names a container; the text box is one of its direct children.
        EditText words = findEditText((ViewGroup) complain.findViewById(R.id.complain_suggestion));
        words.setText("陪玩内容和介绍的不一样");
        complain.findViewById(R.id.complain_submit).performClick();
        waitFor(complain::isFinishing);
        assertEquals("提交成功，我们会尽快处理", toastText());
    }

    /**
     * Searches only direct children, not nested groups, and returns the first `EditText` found. It
     * throws an `AssertionError` when there is none.
     */
    private static EditText findEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EditText) {
                return (EditText) group.getChildAt(i);
            }
        }
        throw new AssertionError("no text box");
    }

    /**
     * Returns null when no toast was shown. Otherwise it prefers the text Robolectric recorded for
     * the toast and falls back to the `TextView` that is the toast's view, for toasts whose text
     * was not recorded.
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
