/*
 * Builds the request URL for a native ad from the site and app ids plus device details: country,
 * language, advertising id, OS level, screen density, hashed Android id and network type. buildUrl
 * empties the shared StringBuilder, appends each non-empty value as &name=value, and joins the
 * result onto baseUrl. An exception partway through is swallowed, so the URL then carries only the
 * params appended before it.
 */
package com.ads.request;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.ads.util.AdIdHelper;
import com.ads.util.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the query URL for a native ad request; each buildUrl() starts params afresh.
 */
public class AdRequestBuilder {

    private StringBuilder params;
    private String baseUrl = "https://adnetwork.example/v1/nativeads?";

    private ConnectivityManager connectivityManager;

    private Context context;
    private int siteId;
    private int appId;

    public AdRequestBuilder(final Context context, int appId, int siteId, int slots) {
        this.context = context;
        this.connectivityManager = (ConnectivityManager) this.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        this.params = new StringBuilder();
        this.siteId = siteId;
        this.appId = appId;
    }

    /**
     * Returns an empty string if UTF-8 is reported as unsupported. appendParam drops empty values,
     * so that param is then left out.
     */
    private static String urlEncode(String s) {
        String string = "";
        try {
            string = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return string;
    }

    private void appendParam(final String paramName, final String paramValue) {

        // An empty value omits the param entirely. For example, while AdIdHelper has no id,
        // getAdId gives "" and no gaid param is sent.
        if (paramName.length() == 0 || paramValue == null || paramValue.length() == 0)
            return;

        // Every param, the first included, gets a leading &, so the URL reads
        // "...nativeads?&sid=...".
        params.append("&");
        params.append(paramName);
        params.append("=");
        params.append(Uri.encode(paramValue));
    }

    public String buildUrl() {
        // Clearing first lets one builder be reused. Without it, each call would repeat the
        // earlier params.
        params.setLength(0);
        try {
            appendParam("sid", String.valueOf(siteId));
            appendParam("aid", String.valueOf(appId));
            appendParam("domain", DeviceUtils.getCountryCode(context));
            appendParam("lang", DeviceUtils.getLanguage(context));
            appendParam("versioncode", "1");
            appendParam("gaid", urlEncode(AdIdHelper.getAdId()));
            appendParam("platform", "1");
            appendParam("osv", urlEncode(String.valueOf(android.os.Build.VERSION.SDK_INT)));
            appendParam("ds", urlEncode(String.valueOf(context.getResources().getDisplayMetrics().density)));
            appendParam("udid", urlEncode(DeviceUtils.getAndroidIdHash(context)));

            // The value sent when the permission is missing or no network is active.
            int networkType = 8;

            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    // getType returns a ConnectivityManager type constant, for example TYPE_WIFI
                    // (1) or TYPE_MOBILE (0).
                    networkType = networkInfo.getType();
                }
            }
            appendParam("nt", urlEncode(String.valueOf(networkType)));
        } catch (Exception e) {
        }
        return baseUrl + params.toString();
    }

}
