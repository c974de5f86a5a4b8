/*
 * Runnable that calls MainActivity.openPanel, so opening the panel can be posted or delayed.
 */
package com.bribetix.scene.frame.pattern.activity;

class MainPanelRunnable
    implements Runnable
{

    final MainActivity activity;

    MainPanelRunnable(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    public void run()
    {
        activity.openPanel();
    }
}
