/*
 * Settles a NativeAd load started for a weighted NativeApp. Success wraps the manager's current
 * facebookAd in a type 1 holder. An error wraps the stored NativeApp in a type 0 holder, so the
 * listener gets onAdLoaded either way. A click is reported as onAdClosed.
 */
package com.ads.manager;

import com.ads.promo.app.NativeApp;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import java.util.Random;

/**
 * Handles NativeAd results when a NativeApp exists to fall back on.
 */
final class FbAdListener implements AdListener {
    private final NativeApp response;
    private AdLoadCallback parent;

    FbAdListener(AdLoadCallback parent, NativeApp appResponse) {
        this.parent = parent;
        this.response = appResponse;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Random random = new Random();
        // nextInt(7) yields 0 to 6, so the loader's recent apps are cleared on about one success
        // in seven.
        int n = random.nextInt(7);
        if (n == 6)
            parent.adManager.loader.clearRecentApps();
        parent.adManager.adHolder = new AdHolder();
        parent.adManager.adHolder.setAdType(1);
        // Takes the manager's facebookAd field, not the ad argument.
        parent.adManager.adHolder.setFacebookAd(parent.adManager.facebookAd);
        parent.adManager.listener.onAdLoaded(parent.adManager.adHolder);
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        parent.adManager.adHolder = new AdHolder();
        parent.adManager.adHolder.setAdType(0);
        parent.adManager.adHolder.setSourceAd(this.response);
        parent.adManager.listener.onAdLoaded(parent.adManager.adHolder);
    }

    @Override
    public final void onAdClicked(Ad ad) {
        parent.adManager.listener.onAdClosed();
    }

}
