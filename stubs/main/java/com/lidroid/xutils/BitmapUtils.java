/*
 * Fetches each URL through a Volley ImageRequest and reports every success as loaded from URI with
 * a new, empty display config.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * Stand-in for the image loader library: loads a URL with Volley and hands the bitmap to the
 * callback; a failed load is dropped.
 */
public class BitmapUtils {
    private final RequestQueue queue;

    public BitmapUtils(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    public void display(View view, String url, BitmapLoadCallBack callback) {
        queue.add(new ImageRequest(url, new Loaded(view, url, callback), 0, 0,
                ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new Failed()));
    }

    static final class Loaded implements Response.Listener<Bitmap> {
        private final View view;
        private final String url;
        private final BitmapLoadCallBack callback;

        Loaded(View view, String url, BitmapLoadCallBack callback) {
            this.view = view;
            this.url = url;
            this.callback = callback;
        }

        @Override
        public void onResponse(Bitmap bitmap) {
            callback.onLoadCompleted(view, url, bitmap, new BitmapDisplayConfig(), BitmapLoadFrom.URI);
        }
    }

    static final class Failed implements Response.ErrorListener {
        /**
         * A failed load never reaches the callback here, unlike xUtils, which reports it through
         * onLoadFailed.
         */
        @Override
        public void onErrorResponse(VolleyError error) {
        }
    }
}
