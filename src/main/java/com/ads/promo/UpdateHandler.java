/*
 * Handler that, on any message, fills the owner's icon, title, description and call-to-action
 * views from the first loaded app and marks it ready. The owner is held weakly, so messages
 * arriving after it is collected do nothing.
 */
package com.ads.promo;

import android.os.Handler;
import android.os.Message;

import com.ads.promo.app.NativeApp;

import java.lang.ref.WeakReference;

final class UpdateHandler extends Handler {

  private final WeakReference<NativeAdView> ownerRef;

  public UpdateHandler(NativeAdView owner) {
    this.ownerRef = new WeakReference<NativeAdView>(owner);
  }

  @Override
  public final void handleMessage(Message msg) {
    NativeAdView owner = ownerRef.get();

    if (owner != null && owner.apps != null && owner.apps.size() != 0) {

      // The bound of 1 limits this to index 0, whatever currentIndex is.
      for (int i = 0; i < 1 && i < owner.apps.size(); i++) {
                    final NativeApp app = owner.apps.get(i);
        owner.iconView.setImageUrl(app.getIconUrl(), owner.imageLoader);
                    owner.titleView.setText(app.getTitle());
                    owner.descriptionView.setText(app.getDescription());
                    owner.ctaView.setText(app.getCallToAction());
        app.setReady(true);
      }
    }
    super.handleMessage(msg);
  }
}
