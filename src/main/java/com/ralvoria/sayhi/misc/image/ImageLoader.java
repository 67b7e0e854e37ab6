/*
 * Loads level icons and VIP badge images with Glide from URLs built by buildLevelIconUrl, handing
 * each result to an ImageCallback. Every load first checks that the Activity or Fragment is still
 * usable and returns without calling back if it is not. Once a request starts, the callback gets
 * the image on success and a placeholder on failure. VIP badges take their level from the
 * message's from_vip extra and skip the network when that level is zero or below.
 */
package com.ralvoria.sayhi.misc.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.Util;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralvoria.sayhi.R;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;
import com.ralvoria.socigalgame.joying.basic.util.DrawableUtil;

/**
 * 图片加载工具类
 */
public class ImageLoader {

    /**
     * Public and non-final, so reassigning it changes the prefix of every URL built afterwards.
     */
    public static String BASE_URL = "http://images.example/";

    /**
     * 加载等级图标
     * @param activity 上下文
     * @param level 等级
     * @param imageCallback 回调
     * @param width 宽 0:默认
     * @param height 高 0:默认
     */
    public static void loadLevelIcon(Activity activity, int level, final ImageCallback<Drawable> imageCallback,
                                     int width, int height) {
        // Returning here means the callback is never called, so callers cannot rely on it firing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Glide.with(activity).load(buildLevelIconUrl(level, width, height)).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                imageCallback.onFinish(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // Failure still calls back, with a drawable from DrawableUtil.createDrawable(0.0F,
                // 0) in place of Glide's error drawable, so a started load reports back whether or
                // not it succeeds.
                imageCallback.onFinish(DrawableUtil.createDrawable(0.0F, 0));
            }
        });
    }

    /**
     * 加载等级图标
     * @param fragment 上下文
     * @param level 等级
     * @param imageCallback 回调
     * @param width 宽 0:默认
     * @param height 高 0:默认
     */
    public static void loadLevelIcon(Fragment fragment, int level, final ImageCallback<Drawable> imageCallback,
                                     int width, int height) {
        if (fragment == null || fragment.isDetached()) {
            return;
        }

        // Same flow as the Activity overload, with the request tied to the fragment's lifecycle
        // through Glide.with(fragment).
        Glide.with(fragment).load(buildLevelIconUrl(level, width, height)).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                imageCallback.onFinish(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                imageCallback.onFinish(DrawableUtil.createDrawable(0.0F, 0));
            }
        });
    }

    /**
     * 加载Vip角标
     * @param fragment 上下文
     * @param msg 消息实体
     * @param imageCallback 回调
     */
    public static void loadVipBadge(final Fragment fragment, final IMMessage msg, final ImageCallback<Bitmap> imageCallback) {
        if (fragment == null || fragment.isDetached()) {
            return;
        }

        int vipLevel = Util.getIntExtra(msg, "from_vip");
        // A missing or non-positive VIP level answers at once, synchronously, with the transparent
        // drawable decoded as a Bitmap.
        if (vipLevel <= 0) {
            imageCallback.onFinish(BitmapFactory.decodeResource(
                    fragment.getContext().getResources(), R.drawable.bg_transparent));
            return;
        }

        // The badge box is 66 by 14 dp, converted to pixels for the current screen, so the URL
        // always carries both a width and a height.
        final String vipBadgeUrl = buildLevelIconUrl(vipLevel, DensityUtil2.dp2px(fragment.getContext(), 66f), DensityUtil2.dp2px(fragment.getContext(), 14f));
        DisplayMetrics dm = fragment.getContext().getResources().getDisplayMetrics();
        Log.e("TAG", "density:" + dm.density + ",dpi:" + dm.densityDpi);

        if (fragment == null || fragment.isDetached()) {
            return;
        }

        // asBitmap makes Glide decode to a Bitmap, so the result matches ImageCallback<Bitmap>.
        Glide.with(fragment).load(vipBadgeUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                imageCallback.onFinish(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // On failure the caller gets the same transparent Bitmap as in the no-VIP case.
                imageCallback.onFinish(BitmapFactory.decodeResource(
                        fragment.getContext().getResources(), R.drawable.bg_transparent));
            }
        });
    }

    /**
     * 加载Vip角标
     * @param fragment 上下文
     * @param msg 消息实体
     * @param imageCallback 回调
     */
    public static void loadVipBadge(final Fragment fragment, final IMMessage msg, final ImageCallback<Bitmap> imageCallback,
                                    float maxWidth, float maxHeight) {
        // Same as the fixed-size overload, except that the badge box comes from maxWidth and
        // maxHeight in dp.
        if (fragment == null || fragment.isDetached()) {
            return;
        }

        int vipLevel = Util.getIntExtra(msg, "from_vip");
        if (vipLevel <= 0) {
            imageCallback.onFinish(BitmapFactory.decodeResource(
                    fragment.getContext().getResources(), R.drawable.bg_transparent));
            return;
        }

        final String vipBadgeUrl = buildLevelIconUrl(
                vipLevel,
                DensityUtil2.dp2px(fragment.getContext(), maxWidth),
                DensityUtil2.dp2px(fragment.getContext(), maxHeight));
        DisplayMetrics dm = fragment.getContext().getResources().getDisplayMetrics();
        Log.e("TAG", "density:" + dm.density + ",dpi:" + dm.densityDpi);

        if (fragment == null || fragment.isDetached()) {
            return;
        }

        Glide.with(fragment).load(vipBadgeUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                imageCallback.onFinish(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                imageCallback.onFinish(BitmapFactory.decodeResource(
                        fragment.getContext().getResources(), R.drawable.bg_transparent));
            }
        });
    }

    /**
     * Builds BASE_URL plus userlevel_icon_<level>.png with an hourly t parameter and size options
     * only for nonzero sides. For example, level 5 with width 0 and height 42 gives
     * userlevel_icon_5.png?imageView2/0/h/42&t=<hours>. If both are zero the imageView2 part is
     * dropped, and if both are nonzero it reads /w/<width>/h/<height>. Only an exact 0 omits a
     * side.
     */
    public static String buildLevelIconUrl(int level, int width, int height) {
        // Integer division turns milliseconds into whole hours since the epoch, so t changes once
        // an hour, and with it the URL Glide caches under; for example, 7,200,000 ms gives 2.
        long timestamp = System.currentTimeMillis() / 1000 / 60 / 60;
        if (width == 0 && height == 0) {
            return BASE_URL
                    + "userlevel_icon_" + level + ".png?t=" + timestamp;
        } else if (width == 0) {
            return BASE_URL
                    + "userlevel_icon_" + level + ".png?imageView2/0/h/" + height + "&t=" + timestamp;
        } else if (height == 0) {
            return BASE_URL
                    + "userlevel_icon_" + level + ".png?imageView2/0/w/" + width + "&t=" + timestamp;
        } else {
            return BASE_URL
                    + "userlevel_icon_" + level + ".png?imageView2/0/w/" + width + "/h/" + height + "&t=" + timestamp;
        }
    }
}
