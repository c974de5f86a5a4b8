/*
 * On button of the same dialog: it saves STATUS_BAR_NOTIFY as true, checks statusBarNotifySwitch
 * and cancels the dialog, and it makes no notification call itself.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.view.View;

class StatusBarNotifyOnClickListener implements android.view.View.OnClickListener
{

    final SettingsFragment fragment;

    StatusBarNotifyOnClickListener(SettingsFragment settingsfragment)
    {
        super();
        fragment = settingsfragment;
    }

    public void onClick(View view)
    {
        com.bribetix.scene.frame.pattern.activity.SettingsFragment.preferences.putBoolean("STATUS_BAR_NOTIFY", true);
        SettingsFragment.statusBarNotifySwitch.setChecked(true);
        fragment.notifyDialog.cancel();
    }
}
