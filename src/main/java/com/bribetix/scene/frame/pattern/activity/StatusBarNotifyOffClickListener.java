/*
 * Off button of SettingsFragment's notification dialog: it closes the dialog, unchecks the static
 * statusBarNotifySwitch, saves STATUS_BAR_NOTIFY as false and removes the status bar notification
 * through AppUtils.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.view.View;

import com.bribetix.scene.frame.pattern.LockerApplication;
import com.bribetix.scene.frame.pattern.utils.AppUtils;

class StatusBarNotifyOffClickListener implements android.view.View.OnClickListener
{

    final SettingsFragment fragment;

    StatusBarNotifyOffClickListener(SettingsFragment settingsfragment)
    {
        super();
        fragment = settingsfragment;
    }

    public void onClick(View view)
    {
        fragment.notifyDialog.dismiss();
        // The dialog is dismissed before the switch and the preference are updated.
        SettingsFragment.statusBarNotifySwitch.setChecked(false);
        SettingsFragment.preferences.putBoolean("STATUS_BAR_NOTIFY", false);
        AppUtils.cancelStatusBarNotification(LockerApplication.getInstance());
    }
}
