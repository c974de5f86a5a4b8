package com.ads.util;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * A plain string request for ad lists and tracking URLs.
 */
public class UrlRequest extends StringRequest {

    public UrlRequest(int method, String url, Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
