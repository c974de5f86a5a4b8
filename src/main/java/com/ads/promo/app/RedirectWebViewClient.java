/*
 * WebView client for the click redirect started by NativeApp.show. Each navigation goes to
 * handleUrl, which opens store links; any other URL is loaded in the same view, so the redirect
 * chain is followed there. A load error falls back to the package's store page unless handled is
 * set, and it cancels the timeout timer.
 */
package com.ads.promo.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ads.util.DeviceUtils;

final class RedirectWebViewClient extends WebViewClient {
    private NativeApp app;

    RedirectWebViewClient(NativeApp owner) {
        this.app = owner;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        if (!this.app.handled) {
            NativeApp.openUri(this.app.context, "market://details?id=" + this.app.packageName);
            this.app.listener.onAdOpened();
        }

        if (DeviceUtils.timerTask != null) {
            DeviceUtils.timerTask.cancel();
            DeviceUtils.timerTask = null;
        }
        if (DeviceUtils.timer != null) {
            DeviceUtils.timer.cancel();
            DeviceUtils.timer = null;
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!this.app.handleUrl(url)) {
            view.loadUrl(url);
        }
        // Returning true keeps the WebView from navigating on its own, since the URL was either
        // loaded above or handed to the store.
        return true;
    }
}
