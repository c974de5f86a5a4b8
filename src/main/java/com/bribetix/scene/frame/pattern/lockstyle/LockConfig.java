/*
 * Holds one process-wide lock configuration, read from the preferences on the first getInstance
 * call; later calls return the same object, so later preference changes reach it only through its
 * fields.
 */
package com.bribetix.scene.frame.pattern.lockstyle;

import android.content.Context;
import android.graphics.Color;

import com.bribetix.scene.frame.pattern.utils.PreferencesHelper;

/**
 * The one shared lock configuration, loaded from the preferences.
 */
public class LockConfig
{

    private static LockConfig instance;
    public boolean changed;
    public int unlockStyleId;
    public int calendarColor;
    public int passwordStyle;
    public int passwordType;

    /**
     * The context only serves to read the preferences and is not kept; passwordType starts equal
     * to passwordStyle.
     */
    private LockConfig(Context context)
    {
        super();
        PreferencesHelper preferences = new PreferencesHelper(context);
        calendarColor = preferences.getInt("PLUGIN_CALENDAR_COLOR", Color.WHITE);
        passwordStyle = preferences.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0);
        passwordType = passwordStyle;
    }

    public static synchronized LockConfig getInstance(Context context)
    {
        if(instance == null)
        {
            instance = new LockConfig(context);
        }
        return instance;
    }
}
