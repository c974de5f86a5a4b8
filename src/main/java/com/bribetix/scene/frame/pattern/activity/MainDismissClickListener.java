/*
 * Click handler that only dismisses MainActivity's promptDialog, without the confirm call that
 * MainClearDismissClickListener makes.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.view.View;

class MainDismissClickListener implements android.view.View.OnClickListener
{

    final MainActivity activity;

    MainDismissClickListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    public void onClick(View view)
    {
        activity.promptDialog.dismiss();
    }
}
