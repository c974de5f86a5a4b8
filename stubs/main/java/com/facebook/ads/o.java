package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

/**
 * Stand-in for the ad network SDK's native ad (not rebuilt). It serves no ads of its own: a load
 * reports the ad given by {@link #a(String, String, String, String, String, String)}, or "No fill".
 * Its images are loaded with Volley; a failed load leaves the view as it is.
 */
public class o implements a_2 {
    private static String[] given;

    private final String[] fields;
    private c listener;

    public o(Context context, String placementId) {
        fields = given;
    }

    /**
     * Gives the stand-in one ad for every later load: title, body, call to action, social
     * context, icon URL and cover URL; null takes it away.
     */
    public static void a(String title, String body, String callToAction, String socialContext,
            String iconUrl, String coverUrl) {
        given = title == null ? null
                : new String[] {title, body, callToAction, socialContext, iconUrl, coverUrl};
    }

    public static void a(p image, ImageView view) {
        Volley.newRequestQueue(view.getContext()).add(new ImageRequest(image.a(), new ImageLoaded(view), 0, 0,
                ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null));
    }

    public void a(c listener) {
        this.listener = listener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(new LoadResult(this));
    }

    public void a(View view) {
        view.setOnClickListener(new AdClick(this));
    }

    public void b() {
        listener = null;
    }

    public String f() {
        return fields[0];
    }

    public String g() {
        return fields[1];
    }

    public String h() {
        return fields[2];
    }

    public String i() {
        return fields[3];
    }

    public p d() {
        return new p(fields[4]);
    }

    public p e() {
        return new p(fields[5]);
    }

    static final class LoadResult implements Runnable {
        private final o ad;

        LoadResult(o ad) {
            this.ad = ad;
        }

        @Override
        public void run() {
            if (ad.listener == null) {
                return;
            }
            if (ad.fields == null) {
                ad.listener.a(ad, new b("No fill"));
            } else {
                ad.listener.a(ad);
            }
        }
    }

    static final class AdClick implements View.OnClickListener {
        private final o ad;

        AdClick(o ad) {
            this.ad = ad;
        }

        @Override
        public void onClick(View view) {
            if (ad.listener != null) {
                ad.listener.b(ad);
            }
        }
    }

    static final class ImageLoaded implements Response.Listener<Bitmap> {
        private final ImageView view;

        ImageLoaded(ImageView view) {
            this.view = view;
        }

        @Override
        public void onResponse(Bitmap bitmap) {
            view.setImageBitmap(bitmap);
        }
    }
}
