package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/**
 * Stand-in for the image loader library: the callback of one image load.
 */
public abstract class BitmapLoadCallBack {
    public abstract void onLoadCompleted(View container, String uri, Bitmap bitmap,
            BitmapDisplayConfig config, BitmapLoadFrom from);
}
