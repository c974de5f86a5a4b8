/*
 * Response listener for click tracking requests that discards the result.
 */
package com.ads.promo.app;

import com.android.volley.Response;

final class NoOpObjectListener implements Response.Listener {
  NoOpObjectListener(NativeApp owner) {
  }

  @Override
  public final void onResponse(Object result) {
    // Ignore
  }
}
