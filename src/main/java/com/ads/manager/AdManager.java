/*
 * Loads one native ad and binds it to a view. load stores the listener and starts a NativeAdView
 * fetch, whose AdLoadCallback fills facebookAd and adHolder. registerView then wires the view
 * according to the holder's type, and destroy releases the NativeAd and the loader. The
 * package-private fields are shared state written by the callback classes, so registerView does
 * nothing useful until onAdLoaded has fired.
 */
package com.ads.manager;

import android.content.Context;
import android.view.View;

import com.ads.promo.NativeAdView;
import com.facebook.ads.NativeAd;

public class AdManager {
    Context context;

    private int appId;
    private int adSlot;

    AdLoadListener listener;

    NativeAd facebookAd;
    NativeAdView loader;
    AdHolder adHolder;
    String placementId;

    public AdManager(final Context context, int appId, int adSlot, String placementId) {
        this.context = context;
        this.appId = appId;
        this.adSlot = adSlot;
        this.placementId = placementId;
    }

    public void destroy() {
        if (facebookAd != null) {
            facebookAd.destroy();
        }
        if (loader != null) {
            loader.release();
        }
    }

    /**
     * Returns false while no holder exists. Type 0 binds through the loader with a CloseListener,
     * type 1 through the NativeAd, and any other type returns true without binding.
     */
    public boolean registerView(View view, String language) {
        if (adHolder != null) {
            switch (adHolder.getAdType()) {
                case 0: {
                    loader.bindView(view, new CloseListener(this), language);
                    break;
                }
                case 1: {
                    facebookAd.registerViewForInteraction(view);
                    break;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Each call replaces the listener and the loader; the previous loader is released.
     */
    public void load(AdLoadListener listener) {
        this.listener = listener;
        if (loader != null) {
            loader.release();
        }

        loader = new NativeAdView(context, appId, adSlot);
        loader.loadApps(new AdLoadCallback(this), 3);
    }

}
