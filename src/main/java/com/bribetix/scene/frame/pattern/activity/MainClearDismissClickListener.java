/*
 * Confirm button of MainActivity's prompt dialog: AppUtils.handlePromptConfirm runs with the
 * application instance first, and promptDialog is dismissed only after that call returns.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.view.View;

import com.bribetix.scene.frame.pattern.LockerApplication;
import com.bribetix.scene.frame.pattern.utils.AppUtils;

class MainClearDismissClickListener implements android.view.View.OnClickListener
{

    final MainActivity activity;

    MainClearDismissClickListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    public void onClick(View view)
    {
        AppUtils.handlePromptConfirm(LockerApplication.getInstance());
        activity.promptDialog.dismiss();
    }
}
