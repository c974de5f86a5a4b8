/*
 * Response listener for impression tracking requests that discards the body.
 */
package com.ads.promo.app;

import com.android.volley.Response;

final class NoOpStringListener implements Response.Listener<String> {
  NoOpStringListener(NativeApp owner) {
  }

  @Override
  public final void onResponse(String response) {
    // Ignore
  }
}
