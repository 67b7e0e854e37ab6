/*
 * Base for image loaders keyed by a host type T. Subclasses decide when a host is invalid and
 * perform the load, and buildUrl adds size parameters to the address.
 */
package com.ralvoria.sayhi.dagger.client;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;

/**
 * 图片加载客户端
 */
public abstract class ImageLoader<T> {

    public abstract boolean isInvalid(T t);

    public String buildUrl(String url,int width,int height,boolean isOrg){
        // Example: url a.jpg with 200 by 100 and isOrg false gives a.jpg?imageView2/0/w/200/h/100,
        // while a zero width or height, or isOrg true, returns the url unchanged.
        if(isOrg||width==0||height==0)
            return url;
        return url+"?imageView2/0/w/"+width+"/h/"+height;
    }

    /**
     * Only checks validity; subclasses call this first and then do the real load themselves.
     */
    public void load(T t, String url, int width, int height, boolean isOrg, ImageView imageView) {
        if (isInvalid(t))
            return;
    }

    public void loadWithListener(T t, String url, int width, int height, boolean isOrg, RequestListener<String, GlideDrawable> listener, ImageView imageView){
        if (isInvalid(t))
            return;
    }
}
