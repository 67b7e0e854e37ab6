/*
 * Keeps one process-wide LruCache of Bitmaps keyed by string, with a budget of one eighth of the
 * VM's maximum heap and each entry weighed by its byte size. The cache's size and removal hooks
 * forward to the protected bitmapSize and onEntryRemoved methods. clearCache empties the cache and
 * then recycles every bitmap it held.
 */
package com.ralvoria.sayhi.util;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

import com.ralvoria.socigalgame.joying.basic.util.LogUtils;

import java.util.Map;

/**
 * <p>
 * 先出局,最后根据使用记录排序
 */
public class BitmapCache {


    private int hitCount;
    private int missCount;
    private LruCache<String, Bitmap> cache;
    private static BitmapCache instance;

    private BitmapCache() {
        hitCount = 0;
        missCount = 0;
        final int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // Both sides are in bytes, because sizeOf returns byte counts: a 256 MB heap gives a 32 MB
        // budget.
        final int cacheSize = maxMemory / 8;        //得到最大可用内存的1/8
        LogUtils.info("ImageCacheManager", "最大缓存:" + 1f * cacheSize / 1024 / 1024 + "MB");
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {  //必须重写此方法，来测量Bitmap的大小
                return bitmapSize(key, bitmap);
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                onEntryRemoved(evicted, key, oldValue, newValue);
            }
        };
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * Bitmap占用的字节数
     */
    protected int bitmapSize(String key, Bitmap value) {
        // Before KitKat the size is row bytes times height; for example 400 row bytes × 50 rows =
        // 20000 bytes.
        final int bitmapSize = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? value.getAllocationByteCount() : value.getRowBytes() * value.getHeight();
        return bitmapSize;
    }

    protected void onEntryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
    }

    public void clearCache() {
        // The snapshot is taken before evictAll so the bitmaps can still be reached for recycling
        // after the cache has dropped them.
        Map<String, Bitmap> maps = cache.snapshot();
        cache.evictAll();
        for (Map.Entry<String, Bitmap> entry : maps.entrySet()) {
            Bitmap cacheBitmap = entry.getValue();
            // Null and already recycled bitmaps are skipped.
            if (null != cacheBitmap && !cacheBitmap.isRecycled()) {
                cacheBitmap.recycle();
            }
        }
    }


}
