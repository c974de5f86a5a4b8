/*
 * Holds one native promotion slot: the loaded apps, the current index, the views to fill and the
 * request queues. loadApps posts a delayed task that fetches the list, and the response listeners
 * fill apps and may move currentIndex. bindView makes the container clickable and, when apps
 * exist, fires the current app's impression and appends its package to the recent-apps preference
 * that type-3 loads consult. release clears the list, cancels the timers, destroys the WebView
 * held in DeviceUtils and drops the view references.
 */
package com.ads.promo;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.ads.promo.app.NativeApp;
import com.ads.util.AdIdHelper;
import com.ads.util.BitmapCache;
import com.ads.util.DeviceUtils;
import com.ads.util.PrefsUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class NativeAdView {
  Context context;
  AppsListener listener;
  private TextView footerView;
  NetworkImageView iconView;
  ImageLoader imageLoader;
  /**
   * Index into apps of the app to bind and show; it starts at 0, and only type-3 loads change it.
   */
  int currentIndex;
  private TimerTask refreshTask;
  private Timer refreshTimer;
  private Handler handler;
  TextView titleView;
  TextView descriptionView;
  TextView ctaView;
  private RelativeLayout container;
  int adCount;
  /**
   * Null until the first load task runs, then replaced with a new empty list at the start of each
   * load.
   */
  public ArrayList<NativeApp> apps;
  private int pendingLoads = 0;
  RequestQueue requestQueue;
  int placement;

  public NativeAdView(Context context, int placement, int adCount) {
    this.context = context;
    this.placement = placement;
    this.adCount = adCount;
    // The image loader gets its own request queue, and the first loadApps creates a separate one
    // for the ad requests.
    this.imageLoader = new ImageLoader(Volley.newRequestQueue(this.context), BitmapCache.getInstance());
    this.handler = new UpdateHandler(this);
  }

  public void release() {
    if (apps != null) {
      apps.clear();
    }
    if (DeviceUtils.timerTask != null) {
      DeviceUtils.timerTask.cancel();
      DeviceUtils.timerTask = null;
    }
    if (DeviceUtils.timer != null) {
      DeviceUtils.timer.cancel();
      DeviceUtils.timer = null;
    }
    if (DeviceUtils.webView != null) {
      try {
        DeviceUtils.webView.stopLoading();
        DeviceUtils.webView.clearCache(true);
        DeviceUtils.webView.destroy();
        DeviceUtils.webView = null;
      } catch (Exception exception) {}
    }
    if (refreshTask != null) {
      refreshTask.cancel();
      refreshTask = null;
    }
    if (refreshTimer != null) {
      refreshTimer.cancel();
      refreshTimer = null;
    }
    if (handler != null) {
      handler = null;
    }
    titleView = null;
    descriptionView = null;
    footerView = null;
    ctaView = null;
    container = null;
  }

  public void bindView(View container, AdEventListener listener,
      String toastMessage) {
    container.setOnClickListener(new AppClickListener(this, listener,
        toastMessage));

    if (apps == null || apps.size() == 0) {
      return;
    }
    apps.get(currentIndex).trackImpression();

    String recentApps = PrefsUtil.getString(context, "recentNativeApps", "");
    PrefsUtil.putString(context, "recentNativeApps", recentApps
        + apps.get(currentIndex).getPackageName() + "#");
  }

  public void loadApps(AppsListener listener, int type) {
    AdIdHelper.fetchAdId(context);

    this.listener = listener;
    if (this.requestQueue == null) {
      this.requestQueue = Volley.newRequestQueue(this.context);
    }

    // new Handler() binds to the calling thread's Looper, so loadApps must run on a thread that
    // has one; the load starts 500 ms later on that thread.
    new Handler().postDelayed(new DelayedLoadTask(this, type), 500);
  }

  public void clearRecentApps() {
    PrefsUtil.putString(context, "recentNativeApps", "");
  }
}
