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
 * reports the ad given by {@link #giveAd(String, String, String, String, String, String)}, or "No fill".
 * Its images are loaded with Volley; a failed load leaves the view as it is.
 */
public class NativeAd implements Ad {
    private static String[] given;

    private final String[] fields;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        fields = given;
    }

    /**
     * Gives the stand-in one ad for every later load: title, body, call to action, social
     * context, icon URL and cover URL; null takes it away.
     */
    public static void giveAd(String title, String body, String callToAction, String socialContext,
            String iconUrl, String coverUrl) {
        given = title == null ? null
                : new String[] {title, body, callToAction, socialContext, iconUrl, coverUrl};
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
        Volley.newRequestQueue(view.getContext()).add(new ImageRequest(image.getUrl(), new ImageLoaded(view), 0, 0,
                ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new LoadResult(this));
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new AdClick(this));
    }

    public void destroy() {
        listener = null;
    }

    public String getAdTitle() {
        return fields[0];
    }

    public String getAdBody() {
        return fields[1];
    }

    public String getAdCallToAction() {
        return fields[2];
    }

    public String getAdSocialContext() {
        return fields[3];
    }

    public Image getAdIcon() {
        return new Image(fields[4]);
    }

    public Image getAdCoverImage() {
        return new Image(fields[5]);
    }

    static final class LoadResult implements Runnable {
        private final NativeAd ad;

        LoadResult(NativeAd ad) {
            this.ad = ad;
        }

        @Override
        public void run() {
            if (ad.listener == null) {
                return;
            }
            if (ad.fields == null) {
                ad.listener.onError(ad, new AdError("No fill"));
            } else {
                ad.listener.onAdLoaded(ad);
            }
        }
    }

    static final class AdClick implements View.OnClickListener {
        private final NativeAd ad;

        AdClick(NativeAd ad) {
            this.ad = ad;
        }

        @Override
        public void onClick(View view) {
            if (ad.listener != null) {
                ad.listener.onAdClicked(ad);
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

    /**
     * An ad image at a URL.
     */
    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
