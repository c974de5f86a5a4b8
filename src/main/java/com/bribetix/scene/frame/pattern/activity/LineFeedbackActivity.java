/*
 * Builds the shared feedback screen under this channel's title and hands this activity to the copy
 * and open button listeners, which do the work when tapped.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bribetix.scene.frame.smallbell.R;

/**
 * Feedback through LINE: copies the support ID and opens the app.
 */
public class LineFeedbackActivity extends Activity
{

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_feedback);
        setTitle(R.string.feedback_line);
        findViewById(R.id.feedback_copy).setOnClickListener(new LineCopyClickListener(this));
        findViewById(R.id.feedback_open).setOnClickListener(new LineOpenClickListener(this));
    }
}
