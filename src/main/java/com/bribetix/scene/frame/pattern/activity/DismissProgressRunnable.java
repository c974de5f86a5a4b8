/*
 * Runnable that closes MainActivity's progress dialog only while it is showing, so a repeated run
 * simply skips the dismiss.
 */
package com.bribetix.scene.frame.pattern.activity;

class DismissProgressRunnable
    implements Runnable
{

    final MainActivity activity;

    DismissProgressRunnable(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    public void run()
    {
        if(activity.progressDialog.isShowing())
        {
            activity.progressDialog.dismiss();
        }
    }
}
