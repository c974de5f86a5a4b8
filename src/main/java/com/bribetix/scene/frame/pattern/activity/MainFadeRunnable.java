/*
 * Runnable that asks SnapshotUtils to build a snapshot from MainActivity's lockConfig and
 * previewLayout with the factor 1.0F, using the application instance as the context.
 */
package com.bribetix.scene.frame.pattern.activity;

import com.bribetix.scene.frame.pattern.LockerApplication;
import com.bribetix.scene.frame.pattern.utils.SnapshotUtils;

class MainFadeRunnable
    implements Runnable
{

    final MainActivity activity;

    MainFadeRunnable(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    public void run()
    {
        SnapshotUtils.createSnapshot(LockerApplication.getInstance(), activity.lockConfig, activity.previewLayout, 1.0F);
    }
}
