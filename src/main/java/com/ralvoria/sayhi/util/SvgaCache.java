/*
 * Caches parsed SVGA animations in a static LruCache keyed by file path and plays one into an
 * SVGAImageView. A cache hit plays at once. A miss parses the file asynchronously and plays it,
 * storing the result only when the gift's from_user_id equals AppConfig.userId. An
 * AnimalStatus(true) event is posted when playback finishes and when the file is missing, parsing
 * fails or an exception is caught, but not when the cache was cleared during parsing.
 */
package com.ralvoria.sayhi.util;

import android.content.Context;
import android.util.Log;
import android.util.LruCache;
import android.widget.Toast;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ralvoria.sayhi.bean.GiftAnimalBean;
import com.ralvoria.sayhi.ui.event.AnimalStatus;
import com.ralvoria.socigalgame.joying.basic.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 限制lrucache的大小
 */
public class SvgaCache {

    /**
     * Volatile, so a new instance from getCache or the null set by clearCache is seen by other
     * threads.
     */
    private static volatile LruCache cache;

    public static LruCache getCache() {
        if (cache == null) {
            // Worked example: a 256 MB heap gives cacheSize 33554432. Each entry then weighs
            // 11184810, so three entries total 33554430 and fit, and a fourth evicts the least
            // recently used.
            int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
            Log.e("TAGSIZE", "cachesize:" + cacheSize);
            cache = new LruCache<String, SVGAVideoEntity>(cacheSize) {
                @Override
                protected int sizeOf(String key, SVGAVideoEntity value) {
                    return entrySize(key, value);
                }

                // 每一项按总容量的1/3计算，缓存最多保留三项
                protected int entrySize(String path, SVGAVideoEntity value) {
                    return cacheSize / 3;
                }
            };
        }
        return cache;
    }

    public static void clearCache() {
        // An empty cache is left in place; a non-empty one is emptied and dropped, and the next
        // getCache builds a new one.
        if (cache != null && cache.size() > 0) {
            cache.evictAll();
            cache = null;
        }
    }

    /**
     * Lookups use path as given, but entries are stored under file.getAbsolutePath(), so a cache
     * hit needs path to already be absolute.
     */
    public static void playAnimal(String path, SVGAImageView imageView, GiftAnimalBean giftAnimal, Context context) {
        if (cache == null) {
            // getCache assigns the static field, so cache is set before the lookup.
            getCache();
        }
        SVGAVideoEntity item = (SVGAVideoEntity) cache.get(path);

        if(item==null){
            SVGAParser parser = new SVGAParser(context);
            InputStream inputStream;
            try {
                File file = new File(path);
                // A missing file shows a toast and posts the end event; nothing plays.
                if (!file.exists()) {
                    Toast.makeText(context, "表情文件丢失", Toast.LENGTH_LONG).show();
                    EventBus.getDefault().post(new AnimalStatus(true));
                } else {
                    inputStream = new FileInputStream(file);
                    // parse returns before the file is decoded, and the stream stays open until
                    // one of the callbacks closes it.
                    parser.parse(inputStream, file.getAbsolutePath(), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                            String key = file.getAbsolutePath();
                            // cache can become null when clearCache runs during parsing. Nothing
                            // plays then, the stream is closed and no AnimalStatus event is
                            // posted.
                            if (cache != null) {
                                // Animations sent by other users are played but not cached, so
                                // each of their plays parses the file again.
                                if (giftAnimal.getFrom_user_id() == AppConfig.userId) {
                                    cache.put(key, videoItem);
                                }
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                imageView.setImageDrawable(drawable);
                                imageView.startAnimation();

                                imageView.setCallback(new SVGACallback() {
                                    @Override
                                    public void onPause() {

                                    }

                                    @Override
                                    public void onFinished() {
                                        imageView.stopAnimation();
                                        EventBus.getDefault().post(new AnimalStatus(true));
                                        // The stream is closed here when playback finishes, or on a
                                        // parse error or cleared cache. The cached branch opens no stream.
                                        if (inputStream != null) {
                                            try {
                                                drawable.setCleared(true);
                                                inputStream.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onStep(int currentFrame, double percentage) {

                                    }
                                });
                            } else {
                                closeStream(inputStream);
                            }
                        }


                        @Override
                        public void onError() {
                            EventBus.getDefault().post(new AnimalStatus(true));
                            closeStream(inputStream);
                        }
                    });
                }

            } catch (Exception e) {
                // Covers failures while opening the file or starting the parse, so listeners still
                // receive the end event.
                EventBus.getDefault().post(new AnimalStatus(true));
                System.out.print(true);

            }
        }else{
            // A hit builds a fresh drawable from the cached entity each time, and no stream is
            // opened.
            imageView.setImageDrawable(new SVGADrawable(item));
            imageView.startAnimation();

            imageView.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    imageView.stopAnimation();
                    // The end event is posted here as on the parsed path, so waiters see the same
                    // signal either way.
                    EventBus.getDefault().post(new AnimalStatus(true));
                }

                @Override
                public void onStep(int currentFrame, double percentage) {

                }
            });
        }


    }

    /**
     * The stream must be non-null; an IOException on close is printed and not rethrown.
     */
    private static void closeStream(InputStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
