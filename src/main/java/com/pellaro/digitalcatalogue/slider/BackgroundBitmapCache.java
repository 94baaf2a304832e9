// Replaces the missing com.pellaro.digitalcatalogue.slider.BackgroundBitmapCache (not in the first commit);
// written from its caller DecodeBitmapTask: a shared memory cache of decoded backgrounds keyed by resource id.
package com.pellaro.digitalcatalogue.slider;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Process-wide memory cache of decoded bitmaps keyed by an Integer id, reached only through
 * getInstance.
 */
public class BackgroundBitmapCache {
    private static BackgroundBitmapCache instance;
    private final LruCache<Integer, Bitmap> mBgMemoryCache;

    private BackgroundBitmapCache() {
        // an eighth of the heap, counted in kilobytes
        mBgMemoryCache = new LruCache<Integer, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
            @Override
            protected int sizeOf(Integer key, Bitmap bitmap) {
                // Counts entries in kilobytes to match the limit's unit; with a 256 MB heap the
                // limit is 262144 / 8 = 32768 KB, and a 1080 x 1920 ARGB_8888 bitmap counts 8100
                // of it.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    /**
     * Synchronized so two threads racing on first use still share one instance.
     */
    public static synchronized BackgroundBitmapCache getInstance() {
        if (instance == null) {
            instance = new BackgroundBitmapCache();
        }
        return instance;
    }

    public void addBitmapToBgMemoryCache(Integer key, Bitmap bitmap) {
        // The first bitmap stored under a key wins; later puts for that key are ignored, and null
        // bitmaps are never stored.
        if (bitmap != null && getBitmapFromBgMemCache(key) == null) {
            mBgMemoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromBgMemCache(Integer key) {
        return mBgMemoryCache.get(key);
    }
}
