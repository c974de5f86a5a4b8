/*
 * Callbacks for a promoted app being shown, opened in a store, or unavailable.
 */
package com.ads.promo;

public interface AdEventListener {
    public void onAdShown();
    public void onAdOpened();
    public void onAdUnavailable();
}
