package com.lidroid.xutils.bitmap;

/**
 * Stand-in for the image loader library: a display config.
 */
public class BitmapDisplayConfig {
}
