/*
 * Forwards the promo view's shown event to the manager's listener as onAdClosed. The opened and
 * unavailable events are ignored.
 */
package com.ads.manager;

import com.ads.promo.AdEventListener;

final class CloseListener implements AdEventListener {
    private AdManager manager;

    CloseListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdShown() {
        manager.listener.onAdClosed();
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void onAdUnavailable() {
    }

}
