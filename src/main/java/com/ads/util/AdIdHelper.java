/*
 * Holds the advertising id in a static field. getAdId returns it, or an empty string while it is
 * null. fetchAdId starts an AdIdFetchTask only when the Play Store package is installed.
 */
package com.ads.util;

import android.content.Context;

public class AdIdHelper {

    static String adId;

    public static String getAdId() {
        if (adId == null)
            return "";
        else
            return adId;
    }

    public static void fetchAdId(final Context context) {
        if (DeviceUtils.isPackageInstalled(context, "com.android.vending"))
            new AdIdFetchTask(context).execute();
    }

}
