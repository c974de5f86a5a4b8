/*
 * Runnable that calls MainActivity.showPendingDialog, so the call can be posted to a handler or a
 * view.
 */
package com.bribetix.scene.frame.pattern.activity;

class MainDialogRunnable
    implements Runnable
{

    final MainActivity activity;

    MainDialogRunnable(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    public void run()
    {
        activity.showPendingDialog();
    }
}
