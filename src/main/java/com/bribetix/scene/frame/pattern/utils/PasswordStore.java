/*
 * Checks the preferences for a stored number or pattern password without reading the value out.
 */
package com.bribetix.scene.frame.pattern.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Tells whether a number or pattern password is stored.
 */
public class PasswordStore
{

    private final PreferencesHelper preferences;

    public PasswordStore(Context context)
    {
        super();
        preferences = new PreferencesHelper(context);
    }

    public boolean hasNumberPassword()
    {
        // A missing key and an empty string both count as no password, since isEmpty is true for
        // null and for "".
        return !TextUtils.isEmpty(preferences.getString("NUMBER_PASSWORD", null));
    }

    public boolean hasPatternPassword()
    {
        return !TextUtils.isEmpty(preferences.getString("PATTERN_PASSWORD", null));
    }
}
