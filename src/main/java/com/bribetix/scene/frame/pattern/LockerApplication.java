package com.bribetix.scene.frame.pattern;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * The application: keeps itself and a main-looper handler in static fields.
 */
public class LockerApplication extends Application
{

    public static Handler handler;
    private static LockerApplication instance;

    public static LockerApplication getInstance()
    {
        return instance;
    }

    public void onCreate()
    {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
    }
}
