/*
 * Click handler for WechatFeedbackActivity that asks AppUtils.openApp to launch the package
 * com.tencent.mm, using the activity as the context.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.view.View;

import com.bribetix.scene.frame.pattern.utils.AppUtils;

class WechatOpenClickListener implements android.view.View.OnClickListener
{

    final WechatFeedbackActivity activity;

    WechatOpenClickListener(WechatFeedbackActivity wechatfeedbackactivity)
    {
        super();
        activity = wechatfeedbackactivity;
    }

    public void onClick(View view)
    {
        AppUtils.openApp(activity, "com.tencent.mm");
    }
}
