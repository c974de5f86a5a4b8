/*
 * Receives results from the com.ads.manager loader for MainActivity. A loaded AdHolder is stored
 * on the activity and its container is made visible. Its image is then loaded into adImage with a
 * TitledImageLoadCallback, which puts back the title and icon once the image arrives. Closing the
 * ad dismisses adDialog, and a failure is ignored.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.view.View;

import com.ads.manager.AdHolder;
import com.ads.manager.AdLoadListener;

class MainAdLoadListener
    implements AdLoadListener
{

    final MainActivity activity;

    MainAdLoadListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    public void onAdClosed()
    {
        if(activity.adDialog != null)
        {
            activity.adDialog.dismiss();
        }
    }

    public void onAdFailed()
    {
    }

    public void onAdLoaded(AdHolder adholder)
    {
        // A result is dropped when the activity has no adLoader or the holder is null, and in that
        // case no field changes.
        if(activity.adLoader == null || adholder == null)
        {
            return;
        }
        activity.loadedAd = adholder;
        activity.adContainer.setVisibility(View.VISIBLE);
        String s = adholder.getTitle();
        // The title is cleared and the icon hidden until the image arrives.
        // TitledImageLoadCallback then sets both again.
        activity.adTitle.setText("");
        activity.adIcon.setVisibility(View.INVISIBLE);
        // Type 0 loads the image from getSourceLink. Any other type loads the URL of the icon
        // image instead, with the same crop and callback.
        if(adholder.getAdType() == 0)
        {
            activity.bitmapUtils.display(activity.adImage, adholder.getSourceLink(), new TitledImageLoadCallback(s, activity.adTitle, activity.adIcon));
            activity.adImage.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            return;
        } else
        {
            activity.bitmapUtils.display(activity.adImage, adholder.getIconImage().getUrl(), new TitledImageLoadCallback(s, activity.adTitle, activity.adIcon));
            activity.adImage.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            return;
        }
    }
}
