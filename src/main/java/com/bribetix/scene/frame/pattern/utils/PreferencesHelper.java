/*
 * Wraps the private locker_preferences file with typed getters that return the given default when
 * the key is absent.
 */
package com.bribetix.scene.frame.pattern.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's one preferences file. Every put commits.
 */
public class PreferencesHelper
{

    private final SharedPreferences preferences;

    public PreferencesHelper(Context context)
    {
        super();
        preferences = context.getSharedPreferences("locker_preferences", Context.MODE_PRIVATE);
    }

    /**
     * If the key was stored under another type, SharedPreferences throws ClassCastException.
     */
    public int getInt(String key, int def)
    {
        return preferences.getInt(key, def);
    }

    public void putInt(String key, int value)
    {
        // commit writes synchronously on the calling thread, and its boolean result is dropped.
        preferences.edit().putInt(key, value).commit();
    }

    public boolean getBoolean(String key, boolean def)
    {
        return preferences.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value)
    {
        preferences.edit().putBoolean(key, value).commit();
    }

    public String getString(String key, String def)
    {
        return preferences.getString(key, def);
    }
}
