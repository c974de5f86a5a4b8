/*
 * Check-change handler for WidgetSettingsFragment that saves the switch state under
 * RIGHT_SCREEN_PREFERENCE in the fragment's static preferences and reports the change to
 * EventTracker.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.widget.CompoundButton;

import com.bribetix.scene.frame.pattern.LockerApplication;
import com.bribetix.scene.frame.pattern.analytics.EventTracker;

class RightScreenCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final WidgetSettingsFragment fragment;

    RightScreenCheckListener(WidgetSettingsFragment widgetsettingsfragment)
    {
        super();
        fragment = widgetsettingsfragment;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        WidgetSettingsFragment.preferences.putBoolean("RIGHT_SCREEN_PREFERENCE", flag);
        // The event value carries the new state: 1 when enabled and 0 when disabled, with the same
        // category, action and label in both cases.
        if(flag)
        {
            EventTracker.getInstance(LockerApplication.getInstance()).sendEvent("COMMON_CLICK", "PLUGIN_ENABLE", "RIGHT_SCREEN", 1L);
        } else
        {
            EventTracker.getInstance(LockerApplication.getInstance()).sendEvent("COMMON_CLICK", "PLUGIN_ENABLE", "RIGHT_SCREEN", 0L);
        }
    }
}
