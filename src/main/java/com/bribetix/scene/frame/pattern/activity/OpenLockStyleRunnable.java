/*
 * Runnable that records an APP_UNLOCK / UNLOCK_STYLE event and then opens LockMyNameStyleActivity
 * for a result.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.content.Intent;

import com.bribetix.scene.frame.pattern.lockstyle.LockMyNameStyleActivity;

class OpenLockStyleRunnable
    implements Runnable
{

    final MainActivity activity;

    OpenLockStyleRunnable(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    public void run()
    {
        activity.tracker.sendEvent("APP_UNLOCK", "UNLOCK_STYLE", "PPICTURE", null);
        Intent intent = new Intent(activity, LockMyNameStyleActivity.class);
        // Request code 2 is the same code UnlockRunnable uses, so MainActivity receives both
        // results under one code.
        activity.startActivityForResult(intent, 2);
    }
}
