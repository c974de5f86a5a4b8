/*
 * Process-wide Volley image cache, backed by an LruCache whose budget is in kilobytes. getInstance
 * creates the single instance lazily without synchronization, and get and put go straight to the
 * LRU.
 */
package com.ads.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapCache implements ImageLoader.ImageCache {
    private static BitmapCache instance;
    
    private LruCache<String, Bitmap> cache;

    private BitmapCache() {
        // One eighth of the maximum heap in KB. For example, a 256 MB heap gives 262144 / 8 =
        // 32768 KB.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
        cache = new BitmapLruCache(this, maxSize);
    }

    public static BitmapCache getInstance() {
        if (instance == null)
            instance = new BitmapCache();
        return instance;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }

}
