/*
 * Loads remote images into an ImageView through Glide tied to an Activity. The request is skipped
 * when the activity is null or finishing. The base class builds the sized URL, and the transformed
 * result is cached on disk.
 */
package com.ralvoria.sayhi.dagger.client;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;

public class ActivityImageLoader extends ImageLoader<Activity>{


    @Override
    public boolean isInvalid(Activity activity) {
        // A finishing activity counts as invalid, so no Glide request is started for a screen that
        // is closing.
        return activity ==null||activity.isFinishing();
    }

    @Override
    public void load(Activity activity, String url, int width, int height, boolean isOrg, ImageView imageView) {
        // The base method's early return only leaves that method, so the validity check has to be
        // repeated here before calling Glide.
        super.load(activity, url, width, height, isOrg, imageView);
        if (isInvalid(activity)) return;
        Glide.with(activity)
                .load(buildUrl(url,width,height,isOrg))
                .diskCacheStrategy( DiskCacheStrategy.RESULT)
                .into( imageView);
    }

    @Override
    public void loadWithListener(Activity activity, String url, int width, int height, boolean isOrg, RequestListener<String, GlideDrawable> listener, ImageView imageView) {
        super.loadWithListener(activity, url, width, height, isOrg, listener, imageView);
        if (isInvalid(activity)) return;
        // Same request as load, with the listener attached so the caller hears about success or
        // failure.
        Glide.with(activity)
                .load(buildUrl(url,width,height,isOrg))
                .diskCacheStrategy( DiskCacheStrategy.RESULT)
                .listener( listener)
                .into( imageView);
    }
}
