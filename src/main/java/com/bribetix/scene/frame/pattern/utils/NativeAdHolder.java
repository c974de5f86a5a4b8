package com.bribetix.scene.frame.pattern.utils;

import com.facebook.ads.NativeAd;

/**
 * Holds the native ad that MainActivity loads.
 */
public class NativeAdHolder
{

    public static NativeAd nativeAd;
}
