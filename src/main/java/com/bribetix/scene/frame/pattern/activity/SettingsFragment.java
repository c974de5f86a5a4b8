/*
 * Builds the notice switch from the saved STATUS_BAR_NOTIFY value, off by default, and a dialog
 * whose on and off buttons get listeners holding this fragment; any tap on the switch opens that
 * dialog.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.bribetix.scene.frame.pattern.utils.PreferencesHelper;
import com.bribetix.scene.frame.smallbell.R;

/**
 * Settings in MainActivity's panel: the status bar notice switch. A tap on it asks through
 * notifyDialog whether to turn the notice on or off.
 */
public class SettingsFragment extends Fragment
    implements View.OnClickListener
{

    /**
     * Static: each onCreateView overwrites both, so they refer to the most recently created view.
     */
    static PreferencesHelper preferences;
    static CompoundButton statusBarNotifySwitch;
    Dialog notifyDialog;

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        preferences = new PreferencesHelper(getActivity());
        View view = layoutinflater.inflate(R.layout.fragment_settings, viewgroup, false);
        statusBarNotifySwitch = (CompoundButton)view.findViewById(R.id.status_bar_notify);
        statusBarNotifySwitch.setChecked(preferences.getBoolean("STATUS_BAR_NOTIFY", false));
        statusBarNotifySwitch.setOnClickListener(this);
        notifyDialog = new Dialog(getActivity());
        notifyDialog.setTitle(R.string.notify_title);
        notifyDialog.setContentView(R.layout.dialog_notify);
        notifyDialog.findViewById(R.id.notify_on).setOnClickListener(new StatusBarNotifyOnClickListener(this));
        notifyDialog.findViewById(R.id.notify_off).setOnClickListener(new StatusBarNotifyOffClickListener(this));
        return view;
    }

    /**
     * CompoundButton toggles its checked state before calling the click listener, so the switch
     * already shows the flipped value when the dialog appears.
     */
    public void onClick(View view)
    {
        notifyDialog.show();
    }
}
