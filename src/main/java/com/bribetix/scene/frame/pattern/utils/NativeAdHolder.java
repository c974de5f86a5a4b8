package com.bribetix.scene.frame.pattern.utils;

import com.facebook.ads.o;

/**
 * Holds the native ad that MainActivity loads.
 */
public class NativeAdHolder
{

    public static o nativeAd;
}
