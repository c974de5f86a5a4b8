package com.bribetix.scene.frame.pattern.ztui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ads.util.DeviceUtils;
import com.bribetix.scene.frame.pattern.analytics.EventTracker;
import com.bribetix.scene.frame.pattern.utils.AppUtils;
import com.bribetix.scene.frame.pattern.utils.SnapshotUtils;

import java.io.File;

/**
 * Sends the share text (and the snapshot) to one app, or to the system chooser when it is not installed.
 */
public class ShareHelper
{

    public static void shareToApp(Activity activity, String pkg, String text)
    {
        Intent intent = createSnapshotIntent(activity, text);
        if(DeviceUtils.isPackageInstalled(activity, pkg))
        {
            intent.setPackage(pkg);
            activity.startActivity(intent);
        } else
        {
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }

    public static void shareToWechat(Activity activity, EventTracker tracker, String text)
    {
        Intent intent = createSnapshotIntent(activity, text);
        if(DeviceUtils.isPackageInstalled(activity, "com.tencent.mm"))
        {
            intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            activity.startActivity(intent);
        } else
        {
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }

    public static void shareToFacebook(Activity activity, EventTracker tracker, int i)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, AppUtils.getShareText(activity));
        if(DeviceUtils.isPackageInstalled(activity, "com.facebook.katana"))
        {
            intent.setPackage("com.facebook.katana");
            activity.startActivity(intent);
        } else
        {
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }

    private static Intent createSnapshotIntent(Activity activity, String text)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(SnapshotUtils.getSnapshotPath(activity))));
        return intent;
    }
}
