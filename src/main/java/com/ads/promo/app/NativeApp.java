/*
 * One promoted app parsed from a JSON row, plus the click flow that leads to its store page. show
 * runs once per setReady(true): it stops any earlier redirect, then either opens a store link
 * directly through handleUrl or loads the click URL in a hidden WebView whose client passes each
 * redirect back through handleUrl, with a 6500 ms timer as fallback. The WebView, timer and timer
 * task are static fields in DeviceUtils, so a new click stops and replaces the redirect in
 * progress. The handled flag, set by the timeout task, keeps later redirects from opening the
 * store a second time. Impression and click tracking URLs go out on the shared request queue, and
 * their results are ignored.
 */
package com.ads.promo.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.ads.promo.AdEventListener;
import com.ads.util.DeviceUtils;
import com.ads.util.MarketDomains;
import com.ads.util.UrlRequest;

import java.util.Timer;

import org.json.JSONObject;

public class NativeApp {
    private String title;

    private String description;

    private double rating;

    private String previewUrl;

    private String iconUrl;

    String packageName;

    private String callToAction;

    private int weight;

    private String impressionUrl;

    private String clickUrl;

    private String clickTrackUrl;

    /**
     * Set by setReady(true) and cleared at the end of show, so each show needs a new setReady
     * call.
     */
    private boolean ready;

    Context context;

    AdEventListener listener;

    private RequestQueue requestQueue;

    private MarketDomains urlMatcher;

    /**
     * Reset by show and set by the timeout task; while it is true, handleUrl and the WebView error
     * callback open no store page.
     */
    boolean handled;
    
    public NativeApp() {}

    public NativeApp(JSONObject json, RequestQueue requestQueue) {
        this.title = json.optString("title");
        this.description = json.optString("description");
        // optString returns an empty string for missing keys and optDouble returns NaN, so absent
        // fields never become null.
        this.rating = json.optDouble("ratings");
        this.iconUrl = json.optString("icon_url");
        this.packageName = json.optString("packageName");
        this.impressionUrl = json.optString("impression_track_url");
        this.clickTrackUrl = json.optString("click_track_url");
        this.clickUrl = json.optString("click_url");
        this.previewUrl = json.optString("preview_url");
        this.callToAction = json.optString("adCallToAction");
        this.weight = json.optInt("weight", 1);
        this.requestQueue = requestQueue;
    }

    /**
     * Starts a VIEW intent with the new-task flag so a non-Activity context can launch it. When
     * the Play Store package is installed, the intent targets its browser activity directly;
     * otherwise any app that handles the URI may open it. Launch failures are caught and ignored.
     */
    static void openUri(Context context, String uri) {
        if (DeviceUtils.isPackageInstalled(context, "com.android.vending")) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
        intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception ex) {}
        } else {
            try {
                Uri uriUrl = Uri.parse(uri);
        Intent intent = new Intent("android.intent.action.VIEW", uriUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

            } catch (ActivityNotFoundException anf) {
            }
        }
    }
    
    boolean handleUrl(String url) {
        boolean handlerFound = false;
        if (url != null) {
        Uri linkUri = Uri.parse(url);
          String linkScheme = linkUri.getScheme();
          String linkHost = linkUri.getHost();
          if (this.urlMatcher.getPlayDomain().equals(linkHost)) {
              if (!handled) {
                  String tempUrl = url.replace("https://play.google.com/store/apps/details?id=",
                                  "market://details?id=");
                          openUri(this.context, tempUrl);
                  this.listener.onAdOpened();
                if (DeviceUtils.timerTask != null) {
                                    DeviceUtils.timerTask.cancel();
                                    DeviceUtils.timerTask = null;
                                }
                  if (DeviceUtils.timer != null) {
                                    DeviceUtils.timer.cancel();
                                    DeviceUtils.timer = null;
                                }
                  }
                  // Set even when handled is true, so a store link is never loaded in the WebView.
                  handlerFound = true;
          } else if (this.urlMatcher.getMarketDomain().equals(linkHost)) {
              if (!this.handled) {
                          openUri(this.context, url);
                          this.listener.onAdOpened();
                  if (DeviceUtils.timerTask != null) {
                                      DeviceUtils.timerTask.cancel();
                                      DeviceUtils.timerTask = null;
                                  }
                  if (DeviceUtils.timer != null) {
                                      DeviceUtils.timer.cancel();
                                      DeviceUtils.timer = null;
                                  }
                  }
                  handlerFound = true;
              } else if (this.urlMatcher.getMarketScheme().equals(linkScheme)) {
                  if (!this.handled) {
                          openUri(this.context, url);
                          this.listener.onAdOpened();
                  if (DeviceUtils.timerTask != null) {
                                      DeviceUtils.timerTask.cancel();
                                      DeviceUtils.timerTask = null;
                                  }
                  if (DeviceUtils.timer != null) {
                                      DeviceUtils.timer.cancel();
                                      DeviceUtils.timer = null;
                                  }
                  }
                  handlerFound = true;
              }
    }
        return handlerFound;
      }

    public int getWeight() {
        return this.weight;
    }

    /**
     * Does nothing unless setReady(true) was called since the last show.
     */
    public void show(Context context, AdEventListener listener) {
      if (ready) {
        this.context = context;
        this.listener = listener;
        
        if (urlMatcher == null) {
            urlMatcher = new MarketDomains();
        }
        // Cleared so a timeout from an earlier click cannot suppress this one.
        handled = false;

        // Stops a redirect from an earlier click that is still loading, before the shared timer
        // and WebView are reused.
        if (DeviceUtils.webView != null) {
          DeviceUtils.webView.stopLoading();
        }

        if (DeviceUtils.timerTask != null) {
          DeviceUtils.timerTask.cancel();
          DeviceUtils.timerTask = null;
        }

        if (DeviceUtils.timer != null) {
          DeviceUtils.timer.cancel();
          DeviceUtils.timer = null;
        }

        // Follow the click URL in a hidden WebView until it reaches the store
        if (!handleUrl(this.clickUrl)) {
        if (DeviceUtils.timer == null) {
          DeviceUtils.timer = new Timer();
        }

        if (DeviceUtils.timerTask == null) {
          DeviceUtils.timerTask = new RedirectTimeoutTask(this);
        }
                  // If no store link is reached within 6500 ms, the timeout task opens the store
                  // by package name and sets handled.
                  DeviceUtils.timer.schedule(DeviceUtils.timerTask, 6500L);
          // A reused WebView gets a client for this app.
          if (DeviceUtils.webView == null) {
                // Created on first use with JavaScript enabled and kept for later clicks until
                // release destroys it.
                DeviceUtils.webView = new WebView(this.context);
            DeviceUtils.webView.getSettings().setJavaScriptEnabled(true);
          }
                DeviceUtils.webView.setWebViewClient(new RedirectWebViewClient(this));
                DeviceUtils.webView.loadUrl(this.clickUrl);
        }
        // The click is tracked on both paths, direct link or redirect.
        trackClick();

        this.ready = false;
      }
    }

  public void setReady(boolean ready) {
    this.ready = ready;
  }

  public String getCallToAction() {
    // An empty or missing value becomes GO and is stored, so later calls return the same text.
    if (TextUtils.isEmpty(this.callToAction)) {
      this.callToAction = "GO";
    }
    return this.callToAction;
  }

  public String getPreviewUrl() {
    return this.previewUrl;
  }

  public String getTitle() {
    return this.title;
  }

  public String getDescription() {
    return this.description;
  }

  public String getIconUrl() {
    return this.iconUrl;
  }

  public String getPackageName() {
    return this.packageName;
  }

  /**
   * Sends nothing for an empty or null URL, which includes an app built with the no-argument
   * constructor; otherwise the GET goes on the queue passed at construction.
   */
  public void trackImpression() {
    if (!TextUtils.isEmpty(this.impressionUrl)) {
      UrlRequest request = new UrlRequest(Request.Method.GET,
          impressionUrl, new NoOpStringListener(this),
          new NoOpAppErrorListener(this));

      this.requestQueue.add(request);
    }
  }

  /**
   * Same as trackImpression, but sends the click tracking URL.
   */
  public void trackClick() {
    if (!TextUtils.isEmpty(this.clickTrackUrl)) {
      UrlRequest request = new UrlRequest(Request.Method.GET,
          clickTrackUrl, new NoOpObjectListener(this),
          new NoOpVolleyErrorListener(this));

      this.requestQueue.add(request);
    }
  }
}
