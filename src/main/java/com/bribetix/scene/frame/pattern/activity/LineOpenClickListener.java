/*
 * Click handler for LineFeedbackActivity that asks AppUtils.openApp to launch the package
 * jp.naver.line.android, using the activity as the context.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.view.View;

import com.bribetix.scene.frame.pattern.utils.AppUtils;

class LineOpenClickListener implements android.view.View.OnClickListener
{

    final LineFeedbackActivity activity;

    LineOpenClickListener(LineFeedbackActivity linefeedbackactivity)
    {
        super();
        activity = linefeedbackactivity;
    }

    public void onClick(View view)
    {
        AppUtils.openApp(activity, "jp.naver.line.android");
    }
}
