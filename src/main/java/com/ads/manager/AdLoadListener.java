/*
 * Callbacks through which AdManager reports a loaded holder, a final failure, or a close event.
 */
package com.ads.manager;

public interface AdLoadListener {

    void onAdLoaded(AdHolder holder);

    void onAdFailed();

    void onAdClosed();
}
