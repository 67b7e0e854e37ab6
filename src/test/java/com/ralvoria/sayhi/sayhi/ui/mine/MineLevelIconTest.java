package com.ralvoria.sayhi.sayhi.ui.mine;

import static com.ralvoria.sayhi.AppStart.waitFor;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab's header shows the signed-in user's level icon, which the server serves for the level. */
@RunWith(RobolectricTestRunner.class)
public class MineLevelIconTest extends BackendTest {

    @After
    public void close() {
        AppStart.closeScreens();
    }

    @Test
    public void mineHeaderShowsTheLevelIcon() throws Exception {
        AppStart.signIn("13800000002", "seed-host-2");
        List<Activity> screens = AppStart.launch(false);
        Activity home = screens.get(screens.size() - 1);
        home.findViewById(R.id.bottom_navi_mine).performClick();
        // a failed load leaves an empty shape of no size in its place
        waitFor(() -> {
            ImageView level = home.findViewById(R.id.iv_vip);
            Drawable icon = level == null ? null : level.getDrawable();
            return icon != null && icon.getIntrinsicWidth() > 0;
        });
    }
}
