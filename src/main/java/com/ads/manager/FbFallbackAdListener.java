/*
 * Settles the NativeAd load started after the promo source failed. Success reports a type 1
 * holder, an error reports onAdFailed, and clicks are ignored.
 */
package com.ads.manager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import java.util.Random;

final class FbFallbackAdListener implements AdListener {
    private AdLoadCallback parent;

    FbFallbackAdListener(AdLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Random random = new Random();
        // nextInt(9) yields 0 to 8, so clearing happens on about one success in nine.
        int n = random.nextInt(9);
        if (n == 6)
            parent.adManager.loader.clearRecentApps();
        parent.adManager.adHolder = new AdHolder();
        parent.adManager.adHolder.setAdType(1);
        parent.adManager.adHolder.setFacebookAd(parent.adManager.facebookAd);
        parent.adManager.listener.onAdLoaded(parent.adManager.adHolder);
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        parent.adManager.listener.onAdFailed();
    }

    @Override
    public final void onAdClicked(Ad ad) {

    }
}
