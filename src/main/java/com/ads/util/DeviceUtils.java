/*
 * Static helpers that read device facts for ad requests: language and country codes, whether a
 * package is installed, and a SHA-1 hash of the Android id. The country and id lookups swallow
 * their failures and return a default instead, "us" for country and an empty string for the hash.
 */
package com.ads.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceUtils {

    public static WebView webView;
    public static Timer timer;
    public static TimerTask timerTask;

    public static String getLanguage(final Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        return trimWhitespace(language);
    }

    /**
     * replaceAll strips every whitespace character, inner ones included, so " en US " becomes
     * "enUS".
     */
    public static String trimWhitespace(String value) {
        value = value.replaceAll("\\s", "");
        value = value.trim();
        return value;
    }

    public static boolean isPackageInstalled(Context context, String packagename) {
        boolean result = false;
        if (!TextUtils.isEmpty(packagename)) {
            try {
                // An unknown package throws NameNotFoundException, which leaves result false.
                context.getPackageManager().getApplicationInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
                result = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return result;
    }

    public static String getCountryCode(final Context context) {
        String countryCode = "us";
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = telephonyManager.getSimCountryIso();
            // A two-letter SIM country wins. Otherwise the network country is used, except on CDMA
            // phones. For example, SIM "GB" yields "gb".
            if (simCountry != null && simCountry.length() == 2) {
                countryCode = simCountry.toLowerCase(Locale.US);
            } else if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountry = telephonyManager.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) {
                    countryCode = networkCountry.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            countryCode = "us";
        }

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "us";
            try {
                countryCode = context.getResources().getConfiguration().locale.getCountry();
            } catch (final Exception e) {
            }
        }
        return trimWhitespace(countryCode.toLowerCase());
    }

    /**
     * Returns 40 lowercase hex characters, since SHA-1 gives 20 bytes of two digits each. Any
     * failure, such as a null ANDROID_ID reaching getBytes, returns "" instead.
     */
    public static String getAndroidIdHash(Context context) {
        final StringBuilder sb = new StringBuilder();
        String androidId = "";
        try {
            final String secureId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            final MessageDigest digest = MessageDigest.getInstance("SHA-1");

            final byte[] dig = secureId.getBytes("UTF-8");
            digest.update(dig, 0, dig.length);
            for (byte b : digest.digest())
                sb.append(String.format("%02X", b));
            androidId = trimWhitespace(sb.toString().toLowerCase());
        } catch (Exception e) {
        }
        return androidId;
    }
}
