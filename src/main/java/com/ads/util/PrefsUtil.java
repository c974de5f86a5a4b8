/*
 * Static access to one private SharedPreferences file shared by every caller. putString writes
 * synchronously and skips a null Context; getString and getEditor have no such check.
 */
package com.ads.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    public static SharedPreferences getPrefs(Context ctx) {
        // All helpers use this one file name, so every caller's keys share a namespace.
        return ctx.getSharedPreferences("com.pingstart.adsdk.preference", Context.MODE_PRIVATE);
    }

    public static void putString(Context ctx, String key, String value) {
        if (ctx != null) {
            SharedPreferences.Editor editor = getEditor(ctx);
            editor.putString(key, value);
            // commit blocks until the write completes and reports success, unlike apply.
            editor.commit();
        }
    }

    public static SharedPreferences.Editor getEditor(Context ctx) {
        return getPrefs(ctx).edit();
    }

    public static String getString(Context ctx, String key, String defVal) {
        return getPrefs(ctx).getString(key, defVal);
    }
}
