/*
 * Runnable that starts an app-list load: it resets the owner's list to empty, builds the URL from
 * placement, ad count and type, and queues a GET reporting to the owner's listener.
 */
package com.ads.promo;

import java.util.ArrayList;

import com.android.volley.Request;
import com.ads.promo.app.NativeApp;
import com.ads.request.AdRequestBuilder;
import com.ads.util.UrlRequest;

final class DelayedLoadTask implements Runnable {

  private final int adType;
  private NativeAdView owner;

  DelayedLoadTask(NativeAdView owner, int adType) {
    this.owner = owner;
    this.adType = adType;
  }

  @Override
  public final void run() {
        owner.apps = new ArrayList<NativeApp>();
    AdRequestBuilder requestBuilder =
        new AdRequestBuilder(owner.context, owner.placement, owner.adCount, adType);

    String adUrl = requestBuilder.buildUrl();

    UrlRequest request = new UrlRequest(Request.Method.GET, adUrl,
        new AppsResponseListener(owner, adType, owner.listener),
        new AppsErrorListener(owner, owner.listener));
    // loadApps creates this queue before posting the task.
    owner.requestQueue.add(request);
  }
}
