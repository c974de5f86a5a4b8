package com.facebook.ads;

/**
 * Stand-in for the ad network SDK (not rebuilt): ad listener (loaded, failed, clicked).
 */
public interface AdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdClicked(Ad ad);
}
