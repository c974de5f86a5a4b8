/*
 * Click handler for a bound ad container that shows the owner's app at currentIndex, reports it
 * shown and pops a toast with the given text; with no apps loaded it only reports the ad
 * unavailable.
 */
package com.ads.promo;

import android.view.View;
import android.widget.Toast;

final class AppClickListener implements View.OnClickListener {
  private NativeAdView owner;
  private final String toastText;
  private final AdEventListener eventListener;

  AppClickListener(NativeAdView owner, AdEventListener listener, String toastText) {
        this.owner = owner;
    this.eventListener = listener;
    this.toastText = toastText;
  }

  @Override
  public final void onClick(View v) {
        if (owner.apps == null || owner.apps.size() == 0) {
      eventListener.onAdUnavailable();
        } else {
            // The app must be marked ready first, because show does nothing unless ready is set
            // and clears it again when done.
            owner.apps.get(owner.currentIndex).setReady(true);
            owner.apps.get(owner.currentIndex)
          .show(owner.context, eventListener);
      eventListener.onAdShown();

            Toast.makeText(owner.context, toastText, Toast.LENGTH_LONG).show();
    }
  }
}
