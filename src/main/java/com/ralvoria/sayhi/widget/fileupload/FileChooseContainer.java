/*
 * Keeps a list of Item records parallel to the tile views: add inserts a tile just before the add
 * tile and records it, the remove mark drops both, and the add tile hides while three images are
 * chosen. startUpload walks a snapshot of that list through uploadNext, which calls itself again
 * from each upload's completion callback, so uploads run one at a time in list order. The
 * uploading flag is shared by all paths: it blocks a second startUpload, choosing and removing
 * until uploadNext ends with success or failure.
 */
package com.ralvoria.sayhi.widget.fileupload;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.ralvoria.sayhi.util.PhotoPicker;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.sayhi.util.UploadHost;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of chosen images with an add tile at its end: the tile opens the gallery through
 * PhotoPicker, each image shows with a remove mark. startUpload sends the chosen images one after
 * the other to the image storage with the user's upload token and reports the keys it answered
 * with, in the order shown; an image already uploaded is not sent again on a retry.
 */
public class FileChooseContainer extends LinearLayout {
    /**
     * choose, its onSuccess callback and the add tile's visibility all check against this limit.
     */
    private static final int MAX_COUNT = 3;

    /** Hears how startUpload went. */
    public interface ImageChooseListener {
        void onUploadSuccess(ArrayList<UploadFile> files);

        void onUploadFailed(String error);
    }

    /** One chosen image: the local file and, once uploaded, its key. */
    private static class Item {
        final String localPath;
        /**
         * Set only on a successful upload; a failed run leaves the keys gained before it in place.
         */
        String key;
        View view;

        Item(String localPath) {
            this.localPath = localPath;
        }
    }

    private final List<Item> items = new ArrayList<>();
    private final TextView addView;
    private final int tileSize;
    private final int tileMargin;
    private UploadManager uploadManager;
    /**
     * True from startUpload until uploadNext reports; while set, startUpload returns without ever
     * calling its listener.
     */
    private boolean uploading;

    public FileChooseContainer(Context context) {
        this(context, null);
    }

    public FileChooseContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileChooseContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        tileSize = dp(72);
        tileMargin = dp(8);
        addView = new TextView(context);
        addView.setText("+");
        addView.setGravity(Gravity.CENTER);
        addView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        addView.setTextColor(Color.parseColor("#999999"));
        addView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                choose();
            }
        });
        addView(addView, tileParams());
    }

    /** The number of images chosen, which startUpload will report. */
    public int getUploadCount() {
        return items.size();
    }

    /** Uploads the chosen images that have no key yet, then reports all keys in order. */
    public void startUpload(ImageChooseListener listener) {
        if (uploading) {
            return;
        }
        uploading = true;
        if (uploadManager == null) {
            // Made once and reused by later calls.
            uploadManager = UploadHost.newUploadManager();
        }
        // A copy, so the walk works on the images chosen at this moment; with no images,
        // uploadNext reports success with an empty list at once.
        uploadNext(new ArrayList<>(items), 0, listener);
    }

    private void uploadNext(final List<Item> chosen, final int index, final ImageChooseListener listener) {
        // Every image has a key by now, so files holds one key per image in the order shown.
        if (index == chosen.size()) {
            uploading = false;
            ArrayList<UploadFile> files = new ArrayList<>();
            for (Item item : chosen) {
                files.add(new UploadFile(item.key));
            }
            listener.onUploadSuccess(files);
            return;
        }
        final Item item = chosen.get(index);
        // Uploaded on an earlier try: skipped, not sent again.
        if (item.key != null) {
            uploadNext(chosen, index + 1, listener);
            return;
        }
        // A null key leaves the naming to the storage; the key kept is the one in the JSON answer,
        // not the callback's key argument.
        uploadManager.put(new File(item.localPath), null, AppConfig.uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                String answered = response == null ? "" : response.optString("key");
                // A success response without a key counts as failure too, so an item never gets an
                // empty key.
                if (info.isOK() && !answered.isEmpty()) {
                    item.key = answered;
                    uploadNext(chosen, index + 1, listener);
                } else {
                    // Cleared before reporting so the listener may call startUpload again at once;
                    // images uploaded so far keep their keys.
                    uploading = false;
                    listener.onUploadFailed(info.error != null ? info.error : "上传图片失败");
                }
            }
        }, null);
    }

    private void choose() {
        Activity activity = activity();
        // Nothing opens with no host Activity, with three images already chosen, or during an
        // upload.
        if (activity == null || items.size() >= MAX_COUNT || uploading) {
            return;
        }
        PhotoPicker.pick(activity, new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                for (String path : photoList) {
                    // Paths beyond the free slots are dropped: with two images chosen and three
                    // picked, only the first picked is added.
                    if (items.size() < MAX_COUNT) {
                        add(path);
                    }
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError() {
            }
        }, false);
    }

    private void add(String path) {
        final Item item = new Item(path);
        FrameLayout tile = new FrameLayout(getContext());
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.parseColor("#DDDDDD"));
        tile.addView(image, new FrameLayout.LayoutParams(tileSize, tileSize));
        TextView remove = new TextView(getContext());
        remove.setText("×");
        remove.setGravity(Gravity.CENTER);
        remove.setTextColor(Color.WHITE);
        remove.setBackgroundColor(Color.parseColor("#99000000"));
        remove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is refused while uploading, so the images reported match the tiles
                // shown.
                if (!uploading) {
                    items.remove(item);
                    removeView(item.view);
                    addView.setVisibility(VISIBLE);
                }
            }
        });
        tile.addView(remove, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.END));
        item.view = tile;
        items.add(item);
        // items.size() - 1 is the index just before the add tile, which always stays the last
        // child.
        addView(tile, items.size() - 1, tileParams());
        addView.setVisibility(items.size() >= MAX_COUNT ? GONE : VISIBLE);
        Glide.with(getContext()).load(new File(path)).into(image);
    }

    private Activity activity() {
        Context context = getContext();
        // Unwraps wrapper contexts until an Activity appears; null when the chain ends without
        // one.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private LayoutParams tileParams() {
        LayoutParams params = new LayoutParams(tileSize, tileSize);
        // A right margin on each tile, add tile included, spaces the row.
        params.rightMargin = tileMargin;
        return params;
    }

    private int dp(int value) {
        // The cast truncates: at density 1.33, 20 dp gives 26.6 and becomes 26 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
