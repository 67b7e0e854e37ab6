/*
 * Walks the home screen's tab bar after signing in and launching through AppStart. For each tab
 * word in the order given, tabWord searches the visible view tree outside the page container for a
 * TextView with that text. The test climbs to the nearest view with a click listener and clicks
 * it. It then checks that only that tab's page fragment is visible and only that tab's word is
 * selected.
 */
package com.ralvoria.sayhi.ui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.sayhi.ui.mine.SayHiMineFragment;
import com.ralvoria.sayhi.ui.view.activity.message.MessageFragment;
import com.ralvoria.sayhi.ui.view.activity.mine.FoundFragment;
import com.ralvoria.sayhi.ui.view.fragment.IndexChatRoomFragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen's tab bar: each tab is found by its word, a tap shows its page alone and marks
 * that tab selected.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends BackendTest {

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void eachTabShowsItsPageAndIsSelected() throws Exception {
        AppStart.signIn("13811180001", "secret1");
        List<Activity> screens = AppStart.launch(false);
        Activity home = screens.get(screens.size() - 1);
        assertEquals(MainActivity.class, home.getClass());
        // LinkedHashMap fixes the click order as written. containsValue below limits the
        // visibility check to these four page classes and ignores any other fragments.
        Map<String, Class<? extends Fragment>> tabs = new LinkedHashMap<>();
        tabs.put("消息", MessageFragment.class);
        tabs.put("发现", FoundFragment.class);
        tabs.put("我的", SayHiMineFragment.class);
        tabs.put("聊天室", IndexChatRoomFragment.class);

        for (Map.Entry<String, Class<? extends Fragment>> tab : tabs.entrySet()) {
            TextView word = tabWord(home.getWindow().getDecorView(), tab.getKey());
            assertNotNull(tab.getKey(), word);
            View target = word;
            // Starts at the word itself and climbs parents until a view has a click listener.
            while (!target.hasOnClickListeners()) {
                target = (View) target.getParent(); // the tap on the word goes to its tab
            }
            target.performClick();
            // Lets the fragment changes from the click take effect before visibility is read.
            shadowOf(Looper.getMainLooper()).idle();

            for (Fragment page : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
                if (tabs.containsValue(page.getClass())) {
                    assertEquals(tab.getKey() + ": " + page.getClass().getSimpleName(),
                            tab.getValue() == page.getClass(), page.isVisible());
                }
            }
            // Each word is looked up again after the click. isSelected must be true only for the
            // clicked tab.
            for (String other : tabs.keySet()) {
                assertEquals(other, other.equals(tab.getKey()),
                        tabWord(home.getWindow().getDecorView(), other).isSelected());
            }
        }
    }

    /** The shown TextView with the word in the tab bar (outside the pages' container). */
    private static TextView tabWord(View view, String word) {
        // Skips hidden subtrees and the pages' container, so a page showing the same word cannot
        // match. The first match in depth-first order wins, and contentEquals compares any
        // CharSequence the view holds.
        if (view.getVisibility() != View.VISIBLE || view.getId() == R.id.activity_container) {
            return null;
        }
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = tabWord(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
