/*
 * Work item for one share action. It builds the snapshot from lockConfig and previewLayout, then
 * posts ShareDismissRunnable to close the progress dialog. It records an APP_SOCIAL event labelled
 * with the share type and hands the text from AppUtils.getShareText to ShareHelper.
 */
package com.bribetix.scene.frame.pattern.activity;

import com.bribetix.scene.frame.pattern.LockerApplication;
import com.bribetix.scene.frame.pattern.utils.AppUtils;
import com.bribetix.scene.frame.pattern.utils.SnapshotUtils;
import com.bribetix.scene.frame.pattern.ztui.ShareHelper;

class ShareRunnable
    implements Runnable
{

    final MainActivity activity;
    private final String shareType;
    private final String packageName;

    ShareRunnable(MainActivity mainactivity, String shareType, String packageName)
    {
        super();
        activity = mainactivity;
        this.shareType = shareType;
        this.packageName = packageName;
    }

    public void run()
    {
        SnapshotUtils.createSnapshot(LockerApplication.getInstance(), activity.lockConfig, activity.previewLayout, 1.0F);
        // Posting to LockerApplication.handler means the dialog is dismissed on that handler's
        // thread, whatever thread runs this method. The post happens only after the snapshot call
        // has returned.
        LockerApplication.handler.post(new ShareDismissRunnable(this));
        activity.tracker.sendEvent("APP_SOCIAL", shareType, null, null);
        String shareText = AppUtils.getShareText(activity);
        // WeChat has its own share path
        if("com.tencent.mm".equals(packageName))
        {
            ShareHelper.shareToWechat(activity, activity.tracker, shareText);
            return;
        }
        ShareHelper.shareToApp(activity, packageName, shareText);
    }
}
