package com.ralvoria.sayhi.ui.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A keyword typed on the search screen lists the matching rooms on its rooms tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchRoomsTest {

    @BeforeClass
    public static void startBackend() {
        AppStart.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStart.stopBackend();
    }

    @Test
    public void keywordListsTheMatchingRoom() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonSearchActivity.class)
                .putExtra("searchType", 0);
        Activity search = Robolectric.buildActivity(CommonSearchActivity.class, intent).setup().get();
        // typed as the keyboard types: through the field's input connection
        search.findViewById(R.id.keywordTv).onCreateInputConnection(new EditorInfo()).commitText("电台", 1);
        search.findViewById(R.id.searchBtn).performClick();

        RecyclerView rooms = null;
        for (int i = 0; i < 100 && (rooms == null || rooms.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            rooms = (RecyclerView) search.findViewById(R.id.fragment_peach_recyclerview);
        }
        assertEquals(1, rooms.getAdapter().getItemCount());
        View decor = search.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        assertEquals("深夜电台", ((TextView) rooms.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
    }
}
