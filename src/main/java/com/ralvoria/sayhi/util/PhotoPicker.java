package com.ralvoria.sayhi.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

/**
 * Picks one image through the system: the camera (MediaStore.ACTION_IMAGE_CAPTURE) or the
 * gallery (ACTION_GET_CONTENT, image/*). The result comes back to a small fragment without view
 * that this class adds to the activity, so the calling screen needs no onActivityResult. The
 * picked image is copied into the app's cache and handed on as a file path, which image loaders
 * and uploads can read.
 */
public class PhotoPicker {
    private static final String TAG = "photo_picker";

    /** What a pick reports: the file paths (one here) or a cancel or an error, then finished. */
    interface Listener {
        void onPicked(List<String> paths);

        void onCancelled();

        void onFailed();
    }

    private PhotoPicker() {
    }

    /**
     * Opens the camera (camera true) or the gallery. The callback hears onStart(), then
     * onSuccess(one path), onCancel() or onError(), then onFinish().
     */
    public static void pick(Activity activity, final IHandlerCallBack callback, boolean camera) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        callback.onStart();
        start(activity, camera, new Listener() {
            @Override
            public void onPicked(List<String> paths) {
                callback.onSuccess(paths);
                callback.onFinish();
            }

            @Override
            public void onCancelled() {
                callback.onCancel();
                callback.onFinish();
            }

            @Override
            public void onFailed() {
                callback.onError();
                callback.onFinish();
            }
        });
    }

    /** Opens the camera (camera true) or the gallery; the listener hears the outcome. */
    static void start(Activity activity, boolean camera, Listener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PickFragment fragment = new PickFragment();
        fragment.listener = listener;
        Bundle arguments = new Bundle();
        arguments.putBoolean(PickFragment.CAMERA, camera);
        fragment.setArguments(arguments);
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** Receives the picker's result for the screen and then removes itself. */
    public static class PickFragment extends Fragment {
        static final String CAMERA = "camera";
        private static final int REQUEST = 0x5e1;
        Listener listener;
        private boolean started;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null || listener == null) {
                // Made again by the system after the screen was rebuilt: nobody waits for it.
                remove();
                return;
            }
            Intent intent;
            if (getArguments() != null && getArguments().getBoolean(CAMERA)) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                        .addCategory(Intent.CATEGORY_OPENABLE);
            }
            try {
                startActivityForResult(intent, REQUEST);
                started = true;
            } catch (ActivityNotFoundException e) {
                finish(null, true);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST || !started) {
                return;
            }
            if (resultCode != Activity.RESULT_OK) {
                finish(null, false);
                return;
            }
            String path = save(getActivity(), data);
            finish(path, path == null);
        }

        private void finish(String path, boolean failed) {
            Listener target = listener;
            listener = null;
            remove();
            if (target == null) {
                return;
            }
            if (path != null) {
                target.onPicked(Collections.singletonList(path));
            } else if (failed) {
                target.onFailed();
            } else {
                target.onCancelled();
            }
        }

        private void remove() {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        /** The picked image as a file in the cache, or null when there is none. */
        private static String save(Context context, Intent data) {
            if (context == null || data == null) {
                return null;
            }
            File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            Uri uri = data.getData();
            try {
                if (uri != null) {
                    try (InputStream in = context.getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(file)) {
                        if (in == null) {
                            return null;
                        }
                        byte[] buffer = new byte[8192];
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                        }
                    }
                    return file.getAbsolutePath();
                }
                // The camera without an output file hands back its picture as the "data" extra.
                Object picture = data.getExtras() == null ? null : data.getExtras().get("data");
                if (picture instanceof Bitmap) {
                    try (OutputStream out = new FileOutputStream(file)) {
                        ((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    return file.getAbsolutePath();
                }
            } catch (IOException | RuntimeException e) {
                file.delete();
            }
            return null;
        }
    }
}
