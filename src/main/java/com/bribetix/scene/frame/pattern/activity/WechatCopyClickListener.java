/*
 * Click handler for WechatFeedbackActivity that replaces the system clipboard's primary clip with
 * a plain-text clip that has a null label.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.bribetix.scene.frame.smallbell.R;

/**
 * Copies a fixed support ID string to the clipboard and confirms with a short toast.
 */
class WechatCopyClickListener implements android.view.View.OnClickListener
{

    final WechatFeedbackActivity activity;

    WechatCopyClickListener(WechatFeedbackActivity wechatfeedbackactivity)
    {
        super();
        activity = wechatfeedbackactivity;
    }

    public void onClick(View view)
    {
        ((ClipboardManager)activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, "sample_support"));
        // The toast text comes from feedback_wechat_copyed, and the toast is reached only if
        // setPrimaryClip returned without throwing.
        Toast.makeText(activity, activity.getString(R.string.feedback_wechat_copyed), Toast.LENGTH_SHORT).show();
    }
}
