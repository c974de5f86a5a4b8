/*
 * Applies a style chosen before the splash screen. The given bitmap is written as the wallpaper
 * file and then recycled. The shared LockConfig is marked as changed and updated from the intent's
 * UNLOCK_STYLE and CALENDAR_COLOR extras, and the calendar color is also saved under
 * PLUGIN_CALENDAR_COLOR.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.bribetix.scene.frame.pattern.LockerApplication;
import com.bribetix.scene.frame.pattern.lockstyle.LockConfig;
import com.bribetix.scene.frame.pattern.utils.AppUtils;
import com.bribetix.scene.frame.pattern.ztui.StyleItem;

class SplashStyleRunnable
    implements Runnable
{

    final SplashActivity activity;
    private final Bitmap bitmap;
    private final Intent intent;
    private final StyleItem unlockStyle;

    SplashStyleRunnable(SplashActivity splashactivity, Bitmap bitmap, Intent intent, StyleItem styleItem)
    {
        super();
        activity = splashactivity;
        this.bitmap = bitmap;
        this.intent = intent;
        unlockStyle = styleItem;
    }

    public void run()
    {
        // An exception at any step ends the method silently and skips every later step.
        try
        {
            AppUtils.saveBitmapToFile(AppUtils.getWallpaperPath(LockerApplication.getInstance()), bitmap);
            // activity.lockConfig is replaced with the shared LockConfig instance before any of
            // its fields is written.
            activity.lockConfig = LockConfig.getInstance(LockerApplication.getInstance());
            activity.lockConfig.changed = true;
            // The bitmap is recycled right after it is written, so the caller must not draw it
            // afterwards.
            bitmap.recycle();
            // Style and calendar color passed in by the caller override the stored ones
            activity.lockConfig.unlockStyleId = intent.getIntExtra("UNLOCK_STYLE", activity.lockConfig.unlockStyleId);
            activity.lockConfig.calendarColor = intent.getIntExtra("CALENDAR_COLOR", activity.lockConfig.calendarColor);
            activity.preferences.putInt("PLUGIN_CALENDAR_COLOR", activity.lockConfig.calendarColor);
        }
        catch(Exception exception) { }
    }
}
