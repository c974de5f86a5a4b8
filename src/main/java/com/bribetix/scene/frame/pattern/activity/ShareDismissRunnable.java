/*
 * Posted by ShareRunnable to close the activity's shareProgressDialog once the snapshot step has
 * finished.
 */
package com.bribetix.scene.frame.pattern.activity;

class ShareDismissRunnable
    implements Runnable
{

    final ShareRunnable shareRunnable;

    ShareDismissRunnable(ShareRunnable sharerunnable)
    {
        super();
        shareRunnable = sharerunnable;
    }

    public void run()
    {
        shareRunnable.activity.shareProgressDialog.dismiss();
    }
}
