/*
 * Builds a share intent and passes it to send, which addresses it to one fixed package, or one
 * screen in it, when that package is installed, and otherwise opens the system chooser. Two shares
 * attach the given text and the snapshot file; the third sends text only.
 */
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
        send(activity, createSnapshotIntent(activity, text), pkg, null);
    }

    public static void shareToWechat(Activity activity, EventTracker tracker, String text)
    {
        send(activity, createSnapshotIntent(activity, text), "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
    }

    /**
     * Sends only the app's share text as plain text, with no snapshot.
     */
    public static void shareToFacebook(Activity activity, EventTracker tracker, int i)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, AppUtils.getShareText(activity));
        send(activity, intent, "com.facebook.katana", null);
    }

    // To the app (or one screen of it) when it is installed, else through the system chooser
    private static void send(Activity activity, Intent intent, String pkg, String className)
    {
        if(!DeviceUtils.isPackageInstalled(activity, pkg))
        {
            // In the chooser path no package is set on the intent, so any app that handles it can
            // be picked.
            activity.startActivity(Intent.createChooser(intent, null));
            return;
        }
        if(className == null)
        {
            intent.setPackage(pkg);
        } else
        {
            intent.setClassName(pkg, className);
        }
        activity.startActivity(intent);
    }

    private static Intent createSnapshotIntent(Activity activity, String text)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The stream is a file URI to the snapshot path, so SnapshotUtils.createSnapshot has to
        // have written that file for an image to go out.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(SnapshotUtils.getSnapshotPath(activity))));
        return intent;
    }
}
