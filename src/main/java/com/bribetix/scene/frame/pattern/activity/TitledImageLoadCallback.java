/*
 * Image-load callback from the xUtils bitmap library, used by MainAdLoadListener. When the image
 * arrives, it puts the saved ad title back into the text view and makes the icon view visible. It
 * also sets MainActivity.adImageLoaded and fades the target ImageView from a gray placeholder to
 * the bitmap over 200 ms. The title and icon views are held through weak references, so the
 * callback does not keep them alive.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.bribetix.scene.frame.pattern.LockerApplication;
import com.bribetix.scene.frame.smallbell.R;

import java.lang.ref.WeakReference;

class TitledImageLoadCallback extends BitmapLoadCallBack
{

    /**
     * Built once per callback from common_gray_normal_color, and used as the first layer of the
     * fade.
     */
    ColorDrawable placeholder;
    String title;
    WeakReference<TextView> titleRef;
    WeakReference<ImageView> imageRef;

    public TitledImageLoadCallback(String title, TextView textview, ImageView imageview)
    {
        placeholder = new ColorDrawable(LockerApplication.getInstance().getResources().getColor(R.color.common_gray_normal_color));
        this.title = title;
        titleRef = new WeakReference<TextView>(textview);
        imageRef = new WeakReference<ImageView>(imageview);
    }

    public void onLoadCompleted(View view, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from)
    {
        showImage((ImageView)view, uri, bitmap, config, from);
    }

    public void showImage(ImageView imageview, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from)
    {
        // Each weak reference is read and checked before use, so a view that has already been
        // collected just skips its step.
        if(titleRef.get() != null)
        {
            titleRef.get().setText(title);
        }
        if(imageRef.get() != null && !imageRef.get().isShown())
        {
            imageRef.get().setVisibility(View.VISIBLE);
        }
        imageview.setVisibility(View.VISIBLE);
        // Set on every completed load, whether or not the title and icon views still exist.
        MainActivity.adImageLoaded = true;
        applyTransition(imageview, bitmap);
    }

    // Fades from the gray placeholder to the loaded bitmap
    private void applyTransition(ImageView imageview, Bitmap bitmap)
    {
        TransitionDrawable transitiondrawable = new TransitionDrawable(new Drawable[] {
            placeholder, new BitmapDrawable(imageview.getResources(), bitmap)
        });
        imageview.setImageDrawable(transitiondrawable);
        transitiondrawable.startTransition(200);
    }
}
