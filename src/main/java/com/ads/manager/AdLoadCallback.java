/*
 * Turns the promo source's results into an AdHolder for an AdManager's listener, writing
 * facebookAd and adHolder straight onto the manager. A selected app with nonzero weight starts a
 * fresh NativeAd load, and its FbAdListener can still fall back to that app. A source failure
 * loads a NativeAd through FbFallbackAdListener instead. The first-apps and next-apps callbacks do
 * nothing.
 */
package com.ads.manager;

import com.ads.promo.AppsListener;
import com.ads.promo.app.NativeApp;
import com.facebook.ads.NativeAd;

/**
 * Uses a non-zero weight to try the NativeAd first; a zero weight shows the NativeApp directly.
 */
final class AdLoadCallback implements AppsListener {
    AdManager adManager;

    AdLoadCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onFirstAppsLoaded() {
    }

    @Override
    public final void onAppSelected(NativeApp appInfo) {
        if (appInfo.getWeight() != 0) {
            // The previous NativeAd is destroyed before it is replaced, so the manager keeps only
            // one alive.
            if (adManager.facebookAd != null) {
                adManager.facebookAd.destroy();
            }
            adManager.facebookAd = new NativeAd(adManager.context, adManager.placementId);
            adManager.facebookAd.setAdListener(new FbAdListener(this, appInfo));
            adManager.facebookAd.loadAd();
        } else {
            // Weight 0 skips the network load and reports a type 0 holder at once, on the same
            // call.
            adManager.adHolder = new AdHolder();
            adManager.adHolder.setAdType(0);
            adManager.adHolder.setSourceAd(appInfo);
            adManager.listener.onAdLoaded(adManager.adHolder);
        }
    }

    @Override
    public final void onNextAppsLoaded() {
    }

    @Override
    public final void onLoadFailed() {
        // No NativeApp is available here, so a failed NativeAd ends in onAdFailed.
        if (adManager.facebookAd != null) {
            adManager.facebookAd.destroy();
        }
        adManager.facebookAd = new NativeAd(adManager.context, adManager.placementId);
        adManager.facebookAd.setAdListener(new FbFallbackAdListener(this));
        adManager.facebookAd.loadAd();
    }

}
