/*
 * Builds the same feedback layout as the other channel's screen under its own title, and hands
 * this activity to the two listeners that handle the copy and open taps.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bribetix.scene.frame.smallbell.R;

/**
 * Feedback through WeChat: copies the support ID and opens the app.
 */
public class WechatFeedbackActivity extends Activity
{

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_feedback);
        setTitle(R.string.feedback_wechat);
        findViewById(R.id.feedback_copy).setOnClickListener(new WechatCopyClickListener(this));
        findViewById(R.id.feedback_open).setOnClickListener(new WechatOpenClickListener(this));
    }
}
