package com.lidroid.xutils.bitmap.callback;

/**
 * Stand-in for the image loader library: where a bitmap came from.
 */
public enum BitmapLoadFrom {
    URI
}
