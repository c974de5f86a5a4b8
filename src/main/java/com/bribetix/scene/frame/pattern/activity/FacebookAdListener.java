/*
 * Callback for a native ad from the com.facebook.ads library that fills MainActivity's native ad
 * view once the ad held in NativeAdHolder has loaded. On load it binds the title, social context,
 * body and call-to-action text, starts loading the icon and cover images, registers the view for
 * interaction, and then asks the activity to show the ad. A click on the ad closes the activity's
 * native ad dialog, and an error is only logged.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.bribetix.scene.frame.pattern.utils.NativeAdHolder;
import com.bribetix.scene.frame.smallbell.R;

class FacebookAdListener
    implements AdListener
{

    final MainActivity activity;

    FacebookAdListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    public void onAdLoaded(Ad ad)
    {
        // Only fill the view for the ad this listener was registered for
        if(NativeAdHolder.nativeAd == null || NativeAdHolder.nativeAd != ad)
        {
            return;
        }
        // The views are looked up on every call, so the activity fields always refer to the
        // current nativeAdView.
        activity.nativeAdView.findViewById(R.id.close_title).setVisibility(View.GONE);
        activity.nativeAdTitle = (TextView)activity.nativeAdView.findViewById(R.id.nativeAdTitle);
        activity.nativeAdIcon = (ImageView)activity.nativeAdView.findViewById(R.id.nativeAdIcon);
        activity.nativeAdImage = (ImageView)activity.nativeAdView.findViewById(R.id.nativeAdImage);
        activity.nativeAdBody = (TextView)activity.nativeAdView.findViewById(R.id.nativeAdBody);
        activity.nativeAdSponsored = (TextView)activity.nativeAdView.findViewById(R.id.tvSponsored);
        activity.nativeAdCallToAction = (Button)activity.nativeAdView.findViewById(R.id.nativeAdCallToAction);
        activity.nativeAdTitle.setText(NativeAdHolder.nativeAd.getAdTitle());
        activity.nativeAdSponsored.setText(NativeAdHolder.nativeAd.getAdSocialContext());
        activity.nativeAdBody.setText(NativeAdHolder.nativeAd.getAdBody());
        activity.nativeAdCallToAction.setText(NativeAdHolder.nativeAd.getAdCallToAction());
        // The call-to-action button is made visible only after its text has been set.
        activity.nativeAdCallToAction.setVisibility(View.VISIBLE);
        // These calls load into the icon and image views looked up above, so those fields must be
        // assigned before this point.
        NativeAd.downloadAndDisplayImage(NativeAdHolder.nativeAd.getAdIcon(), activity.nativeAdIcon);
        NativeAd.downloadAndDisplayImage(NativeAdHolder.nativeAd.getAdCoverImage(), activity.nativeAdImage);
        // Registering comes after every field is bound and attaches the library's click handling
        // to the whole nativeAdView, which is what leads to onAdClicked below.
        NativeAdHolder.nativeAd.registerViewForInteraction(activity.nativeAdView);
        activity.showNativeAd();
    }

    public void onError(Ad ad, AdError error)
    {
        // Only the message is logged, under the MainActivity tag, and no view or dialog state
        // changes here.
        Log.e("MainActivity", error.getErrorMessage());
    }

    public void onAdClicked(Ad ad)
    {
        // nativeAdDialog may never have been created, so it is checked for null before it is
        // closed after a click.
        if(activity.nativeAdDialog != null)
        {
            activity.nativeAdDialog.dismiss();
        }
    }
}
