package com.ads.manager;

import com.facebook.ads.a_2;
import com.facebook.ads.b;
import com.facebook.ads.c;

import java.util.Random;

/**
 * Used when the NativeApp load failed, so errors go to onAdFailed.
 */
final class FbFallbackAdListener implements c {
    private AdLoadCallback parent;

    FbFallbackAdListener(AdLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void a(a_2 ad) {
        Random random = new Random();
        // nextInt(9) gives 0..8, so the clear runs about 1 in 9 times.
        int n = random.nextInt(9);
        if (n == 6)
            parent.adManager.loader.clearRecentApps();
        parent.adManager.adHolder = new AdHolder();
        parent.adManager.adHolder.setAdType(1);
        parent.adManager.adHolder.setFacebookAd(parent.adManager.facebookAd);
        parent.adManager.listener.onAdLoaded(parent.adManager.adHolder);
    }

    @Override
    public final void a(a_2 ad, b error) {
        parent.adManager.listener.onAdFailed();
    }

    @Override
    public final void b(a_2 ad) {

    }
}
