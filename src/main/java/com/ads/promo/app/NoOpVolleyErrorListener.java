/*
 * Error listener for click tracking requests that ignores every failure; the owner is unused.
 */
package com.ads.promo.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NoOpVolleyErrorListener implements Response.ErrorListener {
  NoOpVolleyErrorListener(NativeApp owner) {
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
        // Ignore
  }
}
