/*
 * Callbacks for app-list loads: first or next batch loaded, one app selected, or failure.
 */
package com.ads.promo;

import com.ads.promo.app.NativeApp;

public interface AppsListener {
  public void onFirstAppsLoaded();
  public void onAppSelected(final NativeApp nativeApp);
  public void onNextAppsLoaded();
  public void onLoadFailed();
}
