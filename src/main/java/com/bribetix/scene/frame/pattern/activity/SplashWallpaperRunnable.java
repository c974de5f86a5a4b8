/*
 * Splash start-up work. On the first run, tracked by the SECOND_INSTALL flag, it decodes the
 * bundled default wallpaper asset and writes it as a PNG to the wallpaper path if no file exists
 * there. It then continues the splash flow, either with a delayed message to
 * SplashActivity.handler or by running SplashContinueRunnable on the UI thread.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bribetix.scene.frame.pattern.LockerApplication;
import com.bribetix.scene.frame.pattern.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

class SplashWallpaperRunnable
    implements Runnable
{

    final SplashActivity activity;

    SplashWallpaperRunnable(SplashActivity splashactivity)
    {
        super();
        activity = splashactivity;
    }

    public void run()
    {
        if(activity.preferences.getBoolean("SECOND_INSTALL", true))
        {
            // The flag is cleared before decoding, so a failed decode or write is not tried again
            // on a later start.
            activity.preferences.putBoolean("SECOND_INSTALL", false);
            Bitmap bitmap = null;
            try(InputStream inputstream = activity.getAssets().open("wallpaper/default_wallpaper2.jpg"))
            {
                bitmap = BitmapFactory.decodeStream(inputstream);
            }
            catch(IOException ioexception) { }
            // Write the default wallpaper only if none is stored yet
            if(!(new File(AppUtils.getWallpaperPath(LockerApplication.getInstance()))).exists() && bitmap != null)
            {
                AppUtils.saveBitmap(AppUtils.getWallpaperPath(LockerApplication.getInstance()), bitmap, android.graphics.Bitmap.CompressFormat.PNG);
            }
            if(bitmap != null)
            {
                bitmap.recycle();
            }
        }
        // When a handler exists it receives message 0 after 1000 ms. Without one, the continuation
        // is queued on the UI thread with no delay.
        if(SplashActivity.handler != null)
        {
            SplashActivity.handler.sendEmptyMessageDelayed(0, 1000L);
            return;
        } else
        {
            activity.runOnUiThread(new SplashContinueRunnable(this));
            return;
        }
    }
}
