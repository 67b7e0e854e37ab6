// Stand-in for the image picker library (not served here): opens the system image picker
// (ACTION_GET_CONTENT, image/*) from a small fragment without view, copies the picked image into
// the app's cache and posts its path as an ImageRadioResultEvent on the RxBus to the code's
// subscriber. A cancelled pick ends the subscription without an event.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBus;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RxGalleryFinal {

    private static final String TAG = "rx_gallery_final";

    private final Context context;
    private boolean image;
    private boolean radio;
    private ImageLoaderType imageLoaderType;
    private RxBusResultDisposable subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    /** Picks images. */
    public RxGalleryFinal image() {
        image = true;
        return this;
    }

    /** Picks one item. */
    public RxGalleryFinal radio() {
        // This flag is also only stored: the system picker here returns one item whatever is set,
        // while the library's radio() chooses single selection over multiple.
        radio = true;
        return this;
    }

    public RxGalleryFinal imageLoader(ImageLoaderType imageLoaderType) {
        this.imageLoaderType = imageLoaderType;
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void openGallery() {
        Activity activity = activityOf(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (subscriber != null) {
            RxBus.getDefault().toObservable(ImageRadioResultEvent.class).take(1).subscribe(subscriber);
        }
        PickFragment fragment = new PickFragment();
        fragment.subscriber = subscriber;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Starts the system picker and posts what comes back, then removes itself. */
    public static class PickFragment extends Fragment {
        private static final int REQUEST = 0x6a1;
        RxBusResultDisposable subscriber;
        private boolean started;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                // Made again by the system after the screen was rebuilt: nobody waits for it.
                finish(null);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(intent, REQUEST);
                started = true;
            } catch (ActivityNotFoundException e) {
                finish(null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST || !started) {
                return;
            }
            String path = null;
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                path = save(getActivity(), data.getData());
            }
            finish(path);
        }

        private void finish(String path) {
            if (path != null) {
                RxBus.getDefault().post(new ImageRadioResultEvent(new ImageCropBean(path)));
            } else if (subscriber != null) {
                subscriber.dispose();
            }
            subscriber = null;
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        /** The picked image as a file in the cache, or null when it can't be read. */
        private static String save(Context context, Uri uri) {
            if (context == null) {
                return null;
            }
            File file = new File(context.getCacheDir(), "gallery_" + System.currentTimeMillis() + ".jpg");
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
                return file.getAbsolutePath();
            } catch (IOException | RuntimeException e) {
                file.delete();
                return null;
            }
        }
    }
}
