/*
 * Renders a view at a given scale into a PNG in internal storage, saves it where shares pick it
 * up, then clears LockConfig.changed.
 */
package com.bribetix.scene.frame.pattern.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bribetix.scene.frame.pattern.lockstyle.LockConfig;

import java.io.File;

/**
 * Draws a view into the snapshot file that sharing sends.
 */
public class SnapshotUtils
{

    public static String getSnapshotPath(Context context)
    {
        return new File(context.getFilesDir(), "snapshot.png").getAbsolutePath();
    }

    public static void createSnapshot(Context context, LockConfig lockConfig, View view, float scale)
    {
        // Sizes are truncated: a 1080×1921 view at scale 0.5 gives a 540×960 bitmap, and a
        // zero-sized view makes createBitmap throw, so call this only after layout.
        int width = (int)(view.getWidth() * scale);
        int height = (int)(view.getHeight() * scale);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        view.draw(canvas);
        AppUtils.saveBitmap(getSnapshotPath(context), bitmap, Bitmap.CompressFormat.PNG);
        bitmap.recycle();
        lockConfig.changed = false;
    }
}
