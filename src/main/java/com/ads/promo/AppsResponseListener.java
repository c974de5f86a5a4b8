/*
 * Parses the JSON app list for a load request and appends each app not installed on the device to
 * the owner's list, then reports according to the request type. Type 1 reports the first apps
 * loaded, type 2 the next apps, and type 3 picks one app that is not in the recent-apps preference
 * and passes it to onAppSelected. An empty body, a JSON error, or a list that ends up empty
 * reports onLoadFailed. Any other type gives no callback.
 */
package com.ads.promo;

import com.android.volley.Response;
import com.ads.promo.app.NativeApp;
import com.ads.util.DeviceUtils;
import com.ads.util.PrefsUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AppsResponseListener implements Response.Listener<String> {

  private final AppsListener listener;
  private final int adType;
  private NativeAdView owner;

  AppsResponseListener(NativeAdView owner, int adType, AppsListener listener) {
    this.owner = owner;
    this.adType = adType;
    this.listener = listener;
  }

  @Override
  public final void onResponse(String result) {
    // A null or empty body ends in onLoadFailed.
    if (result != null && !result.equals("")) {
      try {
        JSONObject root = new JSONObject(result);
        // getJSONArray throws JSONException when the key is missing, which lands in the catch
        // below and reports failure.
        JSONArray rows = root.getJSONArray("apps");

        if (rows != null && rows.length() != 0) {
          final int length = rows.length();

          for (int i = 0; i < length; i++) {
            NativeApp app =
                                new NativeApp(rows.getJSONObject(i), owner.requestQueue);
            // Installed apps are skipped, so a response listing only installed apps leaves the
            // list empty and reports failure.
            if (!DeviceUtils.isPackageInstalled(owner.context, app.getPackageName())) {
                            owner.apps.add(app);
            }
          }
        }

        // DelayedLoadTask replaced this list with an empty one before sending the request, so it
        // holds only this response's apps.
        if (owner.apps != null && owner.apps.size() != 0) {
          switch (adType) {
            case 1:
              if (listener != null) {
                listener.onFirstAppsLoaded();
              }
              break;
            case 2:
              if (listener != null) {
                listener.onNextAppsLoaded();
              }
              break;
            case 3:
              String apps = PrefsUtil.getString(owner.context, "recentNativeApps", "");
              int recentAppIndex = 0;
              // The history keeps package names each followed by '#', so 'a#b#' splits into a and
              // b, while an empty history splits into a single empty string that matches no
              // package.
              String[] recentApps = apps.split("#");

              if (recentApps != null && recentApps.length != 0) {
                                // If the previous pick was the last app, the index wraps to 0
                                // before the search.
                                if (owner.currentIndex == owner.apps.size() - 1) {
                                    owner.currentIndex = 0;
                }
                  // Pick the first app that has not been shown recently
                  for (int i = 0; i < owner.apps.size(); i++) {
                    boolean isRecentApp = false;
                    for (int j = 0; j < recentApps.length; j++) {
                      if (recentApps[j].equals(owner.apps.get(i).getPackageName())) {
                                                isRecentApp = true;
                        break;
                      }
                    }
                    if (!isRecentApp) {
                            owner.currentIndex = i;
                        break;
                    }
                        // recentAppIndex tracks the last recent app passed. For apps a, b, c with
                        // history 'a#b#' it reaches 1 and c becomes current at index 2. If every
                        // app is recent it ends at size - 1 and currentIndex keeps its earlier
                        // value.
                        recentAppIndex = i;
                  }
                // Reset the history once the whole list has been shown
                if (owner.currentIndex == 0 && recentAppIndex == owner.apps.size() - 1) {
                    // With apps a, b, history 'a#b#' and a current index of 0 or wrapped to 0,
                    // both conditions hold and the history is wiped. With a single app they hold
                    // whether or not it is recent, so the history is cleared on every such load.
                    owner.clearRecentApps();
                }
              }

              if (listener != null) {
                        // currentIndex is left on the chosen app, which bindView and the click
                        // listener read later.
                        listener.onAppSelected(owner.apps.get(owner.currentIndex));
                    }
              break;
            default:
              break;
          }
        } else if (listener != null) {
          listener.onLoadFailed();
        }
      } catch (JSONException e) {
        if (listener != null) {
          listener.onLoadFailed();
        }
      }
    } else if (listener != null) {
      listener.onLoadFailed();
    }
  }
}
