/*
 * Exercises FileChooseContainer inside a bare Activity, with the plain Application in place of the
 * app's own. A click on the add tile must start an ACTION_GET_CONTENT request for a result, which
 * the test answers with a real temporary file. The picked tile then sits at index 0 ahead of the
 * add tile and counts for upload. Its second child removes it again, and startUpload with nothing
 * chosen must answer before it returns.
 */
package com.ralvoria.sayhi.widget.fileupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The add tile opens the gallery, the picked image joins the row and counts for upload, its remove
 * mark takes it out again; with nothing chosen an upload reports an empty list at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileChooseContainerTest {

    @Test
    public void pickedImageIsCountedShownAndRemovable() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FileChooseContainer container = new FileChooseContainer(activity);
        activity.setContentView(container);
        // Before any pick, the add tile is the only child.
        View addTile = container.getChildAt(0);

        addTile.performClick();
        // Idling lets work posted by the click start its request before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());

        // The file exists and holds bytes, so the returned Uri points at something readable.
        File picture = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getUploadCount());
        assertEquals(2, container.getChildCount());
        ViewGroup tile = (ViewGroup) container.getChildAt(0);
        // Child 1 of the picked tile is its remove mark; the count falls from 1 to 0 and the row
        // goes back to the add tile alone.
        tile.getChildAt(1).performClick();
        assertEquals(0, container.getUploadCount());
        assertEquals(1, container.getChildCount());

        final List<ArrayList<UploadFile>> reported = new ArrayList<>();
        container.startUpload(new FileChooseContainer.ImageChooseListener() {
            @Override
            public void onUploadSuccess(ArrayList<UploadFile> files) {
                reported.add(files);
            }

            @Override
            public void onUploadFailed(String error) {
                throw new AssertionError(error);
            }
        });
        // No looper is idled after startUpload, so the success call must come synchronously;
        // because onUploadFailed throws, any failure also fails the test.
        assertEquals(1, reported.size());
        assertTrue(reported.get(0).isEmpty());
    }
}
