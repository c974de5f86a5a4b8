/*
 * LruCache that measures each entry in kilobytes, the same unit as the budget BitmapCache passes
 * in.
 */
package com.ads.util;

import android.graphics.Bitmap;
import android.util.LruCache;

final class BitmapLruCache extends LruCache<String, Bitmap> {
    BitmapLruCache(BitmapCache bitmapCache, int maxSize) {
        super(maxSize);
    }

    // Entry size in kilobytes
    @Override
    protected final int sizeOf(String key, Bitmap value) {
        // Integer division means a bitmap under 1024 bytes counts as 0 toward the limit.
        return value.getByteCount() / 1024;
    }
}
