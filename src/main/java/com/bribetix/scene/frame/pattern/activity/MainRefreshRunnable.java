/*
 * Runnable that calls MainActivity.refreshViews, so a refresh of the views can be posted to a
 * handler or a view.
 */
package com.bribetix.scene.frame.pattern.activity;

class MainRefreshRunnable
    implements Runnable
{

    final MainActivity activity;

    MainRefreshRunnable(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    public void run()
    {
        activity.refreshViews();
    }
}
