/*
 * Loads remote images into an ImageView through Glide tied to a support Fragment. The request is
 * skipped when the fragment is null or detached. URL sizing comes from the base class, and
 * transformed results are cached on disk.
 */
package com.ralvoria.sayhi.dagger.client;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;

public class FragmentImageLoader extends ImageLoader<Fragment> {

    @Override
    public boolean isInvalid(Fragment fragment) {
        // Only null and detached fragments are rejected; any other lifecycle state still lets the
        // request run.
        return fragment==null||fragment.isDetached();
    }

    @Override
    public void load(Fragment fragment, String url, int width, int height, boolean isOrg, ImageView imageView) {
        // The base call cannot stop this method from continuing, so the check below is what
        // actually skips the load.
        super.load(fragment, url, width, height, isOrg, imageView);
        if (isInvalid(fragment)) return;
        Glide.with(fragment)
                .load(buildUrl(url,width,height,isOrg))
                .diskCacheStrategy( DiskCacheStrategy.RESULT)
                .into( imageView);
    }

    @Override
    public void loadWithListener(Fragment fragment, String url, int width, int height, boolean isOrg, RequestListener<String, GlideDrawable> listener, ImageView imageView) {
        super.loadWithListener(fragment, url, width, height, isOrg, listener, imageView);
        if (isInvalid(fragment)) return;
        // Same request as load, with the listener added so the caller is told when the image is
        // ready or fails.
        Glide.with(fragment)
                .load(buildUrl(url,width,height,isOrg))
                .diskCacheStrategy( DiskCacheStrategy.RESULT)
                .listener( listener)
                .into( imageView);
    }
}
