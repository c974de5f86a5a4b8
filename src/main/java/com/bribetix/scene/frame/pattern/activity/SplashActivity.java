/*
 * Runs the launch steps on one background thread, then moves on to MainActivity. When the intent
 * carries a content URI, its image is decoded here and queued in a style step ahead of the
 * wallpaper step; a message with what 0 triggers the switch.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bribetix.scene.frame.pattern.lockstyle.LockConfig;
import com.bribetix.scene.frame.pattern.utils.PreferencesHelper;
import com.bribetix.scene.frame.pattern.ztui.StyleItem;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Launcher screen. Applies a wallpaper passed in the launch intent, copies the default wallpaper
 * on first start, then goes on to MainActivity.
 */
public class SplashActivity extends Activity
    implements Handler.Callback
{

    PreferencesHelper preferences;
    LockConfig lockConfig;
    /**
     * Static and reassigned on every onCreate; onDestroy sets it to null, so code that reads it
     * later sees null.
     */
    static Handler handler;

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        preferences = new PreferencesHelper(this);
        lockConfig = LockConfig.getInstance(this);
        handler = new Handler(this);
        // One background thread runs the style step (only with image data) and then the wallpaper step
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Intent intent = getIntent();
        if(intent.getData() != null)
        {
            Bitmap bitmap = null;
            try
            {
                // decodeStream returns null for data it cannot decode, and an IOException also
                // leaves bitmap null; either way the style step is still queued.
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(intent.getData()));
            }
            catch(IOException ioexception) { }
            StyleItem styleItem = new StyleItem();
            executor.execute(new SplashStyleRunnable(this, bitmap, intent, styleItem));
        }
        executor.execute(new SplashWallpaperRunnable(this));
        // shutdown takes no new tasks but lets both queued steps finish, in the order they were
        // queued.
        executor.shutdown();
    }

    public boolean handleMessage(Message message)
    {
        if(message.what == 0)
        {
            startMain();
        }
        return true;
    }

    void startMain()
    {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so back from MainActivity does not
        // return here.
        finish();
    }

    protected void onDestroy()
    {
        handler = null;
        super.onDestroy();
    }
}
