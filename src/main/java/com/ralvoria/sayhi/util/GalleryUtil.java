package com.ralvoria.sayhi.util;

import android.app.Activity;

import com.yancy.gallerypick.config.GalleryConfig;

/**
 * Opens the photo picker with a picker config: the config's callback hears the pick.
 */
public class GalleryUtil {

    private GalleryUtil() {
    }

    public static void openGallery(Activity activity, GalleryConfig config, boolean openCamera) {
        PhotoPicker.pick(activity, config.getIHandlerCallBack(), openCamera);
    }
}
