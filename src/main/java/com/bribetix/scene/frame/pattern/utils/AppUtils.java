/*
 * Stateless helpers: internal-storage paths and bitmap saving, opening another app or its store
 * page, the share text, cancelling the status bar notice and opening the security settings.
 */
package com.bribetix.scene.frame.pattern.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;

import com.bribetix.scene.frame.smallbell.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helpers for files, other apps and system screens.
 */
public class AppUtils
{

    /**
     * cancel removes only a notification that was posted under this same id with no tag.
     */
    private static final int STATUS_BAR_NOTIFICATION_ID = 1;

    public static String getWallpaperPath(Context context)
    {
        return new File(context.getFilesDir(), "wallpaper").getAbsolutePath();
    }

    public static void saveBitmap(String path, Bitmap bitmap, Bitmap.CompressFormat format)
    {
        try
        {
            FileOutputStream out = new FileOutputStream(path);
            // Quality 100 matters for JPEG; PNG is lossless and ignores it. An IOException is
            // dropped here, so callers get no signal of failure.
            bitmap.compress(format, 100, out);
            out.close();
        }
        catch(IOException ioexception) { }
    }

    public static void saveBitmapToFile(String path, Bitmap bitmap)
    {
        saveBitmap(path, bitmap, Bitmap.CompressFormat.JPEG);
    }

    public static void openApp(Context context, String pkg)
    {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if(intent == null)
        {
            // A null launch intent means the package is missing or has no launcher screen, so its
            // store details page is opened instead.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        }
        // NEW_TASK lets a context that is not an activity start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getShareText(Context context)
    {
        return context.getString(R.string.share_text);
    }

    public static void cancelStatusBarNotification(Context context)
    {
        ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(STATUS_BAR_NOTIFICATION_ID);
    }

    public static void handlePromptConfirm(Context context)
    {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
