package com.ads.manager;

import com.ads.promo.AppsListener;
import com.ads.promo.app.NativeApp;
import com.facebook.ads.o;

/**
 * Uses a non-zero weight to try the o ad first; a zero weight shows the NativeApp directly.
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
            if (adManager.facebookAd != null) {
                adManager.facebookAd.b();
            }
            adManager.facebookAd = new o(adManager.context, adManager.placementId);
            // appInfo is passed along so that FbAdListener can fall back to it on error.
            adManager.facebookAd.a(new FbAdListener(this, appInfo));
            adManager.facebookAd.a();
        } else {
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
        // No NativeApp is available here, so a failed o ad ends in onAdFailed.
        if (adManager.facebookAd != null) {
            adManager.facebookAd.b();
        }
        adManager.facebookAd = new o(adManager.context, adManager.placementId);
        adManager.facebookAd.a(new FbFallbackAdListener(this));
        adManager.facebookAd.a();
    }

}
