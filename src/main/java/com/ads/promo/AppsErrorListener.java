/*
 * Volley error handler for an app-list request that turns any failure into onLoadFailed when a
 * listener exists; the owner argument is not kept.
 */
package com.ads.promo;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AppsErrorListener implements Response.ErrorListener {

  private final AppsListener listener;

  AppsErrorListener(NativeAdView owner, AppsListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    if (listener != null) {
      listener.onLoadFailed();
    }
  }
}
