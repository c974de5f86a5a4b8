package com.bribetix.scene.frame.pattern.activity;

import android.content.Intent;

class PreviewBroadcastRunnable
    implements Runnable
{

    final MainActivity activity;

    PreviewBroadcastRunnable(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    public void run()
    {
        // Sends the pattern answer and position currently in the preview to this app's receivers
        // of ACTION_PREVIEW_LOCKER_PATTERN.
        Intent intent = new Intent("ACTION_PREVIEW_LOCKER_PATTERN");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("unlockAnswer", activity.patternPreview.getAnswer());
        intent.putExtra("unlockPosition", activity.patternPreview.getPosition());
        activity.sendBroadcast(intent);
    }
}
