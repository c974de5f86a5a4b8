package com.bribetix.scene.frame.pattern.activity;

/**
 * Goes on to MainActivity when the splash has no handler left.
 */
class SplashContinueRunnable
    implements Runnable
{

    final SplashWallpaperRunnable wallpaperRunnable;

    SplashContinueRunnable(SplashWallpaperRunnable splashwallpaperrunnable)
    {
        super();
        wallpaperRunnable = splashwallpaperrunnable;
    }

    public void run()
    {
        wallpaperRunnable.activity.startMain();
    }
}
