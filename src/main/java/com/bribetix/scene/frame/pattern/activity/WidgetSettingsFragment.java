/*
 * Shows the right screen switch checked from the saved RIGHT_SCREEN_PREFERENCE value, off by
 * default, with a change listener that is given this fragment.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.bribetix.scene.frame.pattern.utils.PreferencesHelper;
import com.bribetix.scene.frame.smallbell.R;

/**
 * Widget settings in MainActivity's panel: the right screen plugin switch.
 */
public class WidgetSettingsFragment extends Fragment
{

    /**
     * Static and replaced by each onCreateView.
     */
    static PreferencesHelper preferences;

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        preferences = new PreferencesHelper(getActivity());
        View view = layoutinflater.inflate(R.layout.fragment_widget_settings, viewgroup, false);
        CompoundButton rightScreenSwitch = (CompoundButton)view.findViewById(R.id.right_screen_switch);
        // The saved state is applied before the listener is attached, so loading it does not fire
        // RightScreenCheckListener.
        rightScreenSwitch.setChecked(preferences.getBoolean("RIGHT_SCREEN_PREFERENCE", false));
        rightScreenSwitch.setOnCheckedChangeListener(new RightScreenCheckListener(this));
        return view;
    }
}
