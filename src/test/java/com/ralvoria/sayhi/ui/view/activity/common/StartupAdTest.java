/*
 * Launches the app twice for one signed-in user. The first launch must go from start-up straight
 * to home. The second must go from start-up to the ad screen with `type` 2 and ad id 1. The test
 * then advances the main looper's clock a second at a time until the ad starts home and finishes
 * itself. Two `classes` overloads turn expected class literals and the launched activities into
 * comparable lists of classes.
 */
package com.ralvoria.sayhi.ui.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.table.AdInfo;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen stores the backend's current start-up adverts, and the next cold launch of a
 * signed-in user shows one of them before the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupAdTest extends BackendTest {

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void adsCachedByHomeShowOnTheNextLaunch() throws Exception {
        AppStart.signIn("13800000096", "secret1");
        // The first launch must reach home with no ad between.
        assertEquals(classes(StartupActivity.class, MainActivity.class), classes(AppStart.launch(false)));

        List<Activity> screens = AppStart.launch(false);
        assertEquals(classes(StartupActivity.class, ADActivity.class), classes(screens));
        Activity ad = screens.get(1);
        // A default of -1 makes a missing extra fail the check instead of matching by chance.
        assertEquals(2, ad.getIntent().getIntExtra("type", -1));
        assertEquals(Long.valueOf(1), ((AdInfo) ad.getIntent().getSerializableExtra("ad")).getId());

        // The ad's countdown runs on the main looper's clock; when it ends the home screen opens.
        Intent next = null;
        // At most ten rounds. Each sleeps 200 ms of real time, then advances the looper clock one
        // second, so up to ten seconds of countdown pass in about two real seconds.
        for (int second = 0; second < 10 && next == null; second++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(ad).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The ad screen must finish itself when it opens home.
        assertTrue(ad.isFinishing());
    }

    /**
     * Keeps each `Class` argument as it is and replaces any other item with its runtime class. For
     * example, `classes(StartupActivity.class, MainActivity.class)` and a launched list holding
     * those two activities both give `[StartupActivity, MainActivity]`.
     */
    private static List<Class<?>> classes(Object... items) {
        List<Class<?>> out = new ArrayList<>();
        for (Object item : items) {
            out.add(item instanceof Class ? (Class<?>) item : item.getClass());
        }
        return out;
    }

    /**
     * Passing the list straight to the varargs overload would make it a single item and give
     * `[ArrayList]`. `toArray` spreads the screens into separate items.
     */
    private static List<Class<?>> classes(List<Activity> screens) {
        return classes(screens.toArray());
    }
}
