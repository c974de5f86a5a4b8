/*
 * Click handler for one share row. It reads the drawable id at its position in activity.shareIcons
 * and compares it with four known drawables. A match calls MainActivity.startShare with a tracking
 * label and a package name, and any other icon takes the branch after them.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.view.View;

import com.bribetix.scene.frame.pattern.ztui.ShareHelper;
import com.bribetix.scene.frame.smallbell.R;

class ShareItemClickListener
    implements android.view.View.OnClickListener
{

    final ShareAdapter adapter;
    /**
     * The adapter position is captured at bind time, and shareIcons is read again on each click
     * rather than cached.
     */
    private final int position;

    ShareItemClickListener(ShareAdapter shareadapter, int position)
    {
        super();
        adapter = shareadapter;
        this.position = position;
    }

    public void onClick(View view)
    {
        // Example: an icon equal to R.drawable.share_line skips this branch and the next one, then
        // calls startShare("LINE", "jp.naver.line.android").
        if(adapter.activity.shareIcons.get(position) == R.drawable.share_mssenger)
        {
            adapter.activity.startShare("MESSAGE", "com.facebook.orca");
            return;
        }
        if(adapter.activity.shareIcons.get(position) == R.drawable.share_whatsapp)
        {
            adapter.activity.startShare("WHATSAPP", "com.whatsapp");
            return;
        }
        if(adapter.activity.shareIcons.get(position) == R.drawable.share_line)
        {
            adapter.activity.startShare("LINE", "jp.naver.line.android");
            return;
        }
        if(adapter.activity.shareIcons.get(position) == R.drawable.share_weixin)
        {
            adapter.activity.startShare("WEIXIN", "com.tencent.mm");
            return;
        } else
        {
            // Anything else is shared to Facebook
            adapter.activity.tracker.sendEvent("APP_SOCIAL", "FACEBOOK", null, null);
            ShareHelper.shareToFacebook(adapter.activity, adapter.activity.tracker, 0);
            return;
        }
    }
}
