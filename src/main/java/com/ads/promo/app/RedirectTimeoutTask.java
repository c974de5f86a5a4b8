package com.ads.promo.app;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, 6.5 s after a show whose redirect has not reached the store.
 */
final class RedirectTimeoutTask extends TimerTask {
    private NativeApp app;

    RedirectTimeoutTask(NativeApp owner) {
        this.app = owner;
    }

    // Redirect took too long: open the store page directly
    @Override
    public final void run() {
        this.app.listener.onAdOpened();
        NativeApp.openUri(this.app.context, "market://details?id=" + this.app.packageName);
        // Set after opening so a later store redirect does not open it twice.
        this.app.handled = true;
    }
}
