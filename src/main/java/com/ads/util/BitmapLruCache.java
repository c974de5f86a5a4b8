package com.ads.util;

import android.graphics.Bitmap;
import android.support.v4.d.f;

final class BitmapLruCache extends f {
    /**
     * The bitmapCache argument is not kept; only maxSize is passed on.
     */
    BitmapLruCache(BitmapCache bitmapCache, int maxSize) {
        super(maxSize);
    }

    // Entry size in kilobytes
    @Override
    protected final int b(Object key, Object value) {
        // Integer division: bitmaps under 1024 bytes count as 0 KB.
        return ((Bitmap) value).getByteCount() / 1024;
    }
}
