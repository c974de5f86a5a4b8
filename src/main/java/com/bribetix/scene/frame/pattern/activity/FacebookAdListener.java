package com.bribetix.scene.frame.pattern.activity;

import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.a_2;
import com.bribetix.scene.frame.pattern.utils.NativeAdHolder;
import com.bribetix.scene.frame.smallbell.R;

/**
 * Listener for the native ad held in NativeAdHolder.nativeAd. It binds that ad into nativeAdView.
 */
class FacebookAdListener
    implements com.facebook.ads.c
{

    final MainActivity activity;

    FacebookAdListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    public void a(a_2 ad)
    {
        // Only fill the view for the ad this listener was registered for
        if(NativeAdHolder.nativeAd == null || NativeAdHolder.nativeAd != ad)
        {
            return;
        }
        // The views are looked up on every call, so the activity fields always refer to the
        // current nativeAdView. 8 is View.GONE.
        activity.nativeAdView.findViewById(R.id.close_title).setVisibility(8);
        activity.nativeAdTitle = (TextView)activity.nativeAdView.findViewById(R.id.nativeAdTitle);
        activity.nativeAdIcon = (ImageView)activity.nativeAdView.findViewById(R.id.nativeAdIcon);
        activity.nativeAdImage = (ImageView)activity.nativeAdView.findViewById(R.id.nativeAdImage);
        activity.nativeAdBody = (TextView)activity.nativeAdView.findViewById(R.id.nativeAdBody);
        activity.nativeAdSponsored = (TextView)activity.nativeAdView.findViewById(R.id.tvSponsored);
        activity.nativeAdCallToAction = (Button)activity.nativeAdView.findViewById(R.id.nativeAdCallToAction);
        activity.nativeAdTitle.setText(NativeAdHolder.nativeAd.f());
        activity.nativeAdSponsored.setText(NativeAdHolder.nativeAd.i());
        activity.nativeAdBody.setText(NativeAdHolder.nativeAd.g());
        activity.nativeAdCallToAction.setText(NativeAdHolder.nativeAd.h());
        // The call-to-action button is made visible (0 is View.VISIBLE) only after its text has
        // been set.
        activity.nativeAdCallToAction.setVisibility(0);
        com.facebook.ads.o.a(NativeAdHolder.nativeAd.d(), activity.nativeAdIcon);
        com.facebook.ads.o.a(NativeAdHolder.nativeAd.e(), activity.nativeAdImage);
        NativeAdHolder.nativeAd.a(activity.nativeAdView);
        activity.showNativeAd();
    }

    /**
     * Logs the error text under the MainActivity tag. The ad view is left untouched.
     */
    public void a(a_2 ad, com.facebook.ads.b error)
    {
        Log.e("MainActivity", error.a());
    }

    /**
     * Closes the ad dialog if one exists. A null dialog is skipped.
     */
    public void b(a_2 ad)
    {
        if(activity.nativeAdDialog != null)
        {
            activity.nativeAdDialog.dismiss();
        }
    }
}
