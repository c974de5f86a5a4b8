/*
 * Decides which screen follows an unlock request from MainActivity. If lockConfig.passwordStyle
 * differs from the stored UNLOCK_PASSWORD_STYLE_PAST, it opens the number or pattern password
 * screen for a result with request code 2. Otherwise lockMode, passwordType and passwordStore
 * choose between a verification screen, the password setup screen and continueWithoutPassword.
 * Before each password screen, it writes the verify_password and app_verify_password flags to
 * preferences.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.content.Intent;

import com.bribetix.scene.frame.pattern.lockstyle.LockNumberPasswordActivity;
import com.bribetix.scene.frame.pattern.lockstyle.LockPatternPasswordActivity;

class UnlockRunnable
    implements Runnable
{

    final MainActivity activity;

    UnlockRunnable(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    public void run()
    {
        // The password style differs from the previous one: verify the old one or set up the new one first
        if(activity.lockConfig.passwordStyle != activity.preferences.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0))
        {
            // With a past style of 0, verify_password is false and the screen for the new style
            // opens. For example, past 0 and current 2 opens LockPatternPasswordActivity with
            // verify_password false. A current style other than 1 or 2 opens nothing.
            if(activity.preferences.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0) == 0)
            {
                if(activity.lockConfig.passwordStyle == 1)
                {
                    Intent intent = new Intent(activity, LockNumberPasswordActivity.class);
                    activity.preferences.putBoolean("verify_password", false);
                    activity.preferences.putBoolean("app_verify_password", true);
                    activity.startActivityForResult(intent, 2);
                } else
                if(activity.lockConfig.passwordStyle == 2)
                {
                    Intent intent = new Intent(activity, LockPatternPasswordActivity.class);
                    activity.preferences.putBoolean("verify_password", false);
                    activity.preferences.putBoolean("app_verify_password", true);
                    activity.startActivityForResult(intent, 2);
                }
            } else
            if(activity.preferences.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0) == 1)
            {
                // With a past style of 1 or 2, the screen for the old style opens with
                // verify_password true, whatever the new style is.
                Intent intent = new Intent(activity, LockNumberPasswordActivity.class);
                activity.preferences.putBoolean("verify_password", true);
                activity.preferences.putBoolean("app_verify_password", true);
                activity.startActivityForResult(intent, 2);
            } else
            if(activity.preferences.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0) == 2)
            {
                Intent intent = new Intent(activity, LockPatternPasswordActivity.class);
                activity.preferences.putBoolean("verify_password", true);
                activity.preferences.putBoolean("app_verify_password", true);
                activity.startActivityForResult(intent, 2);
            }
        } else
        if(activity.lockMode == 1 && activity.lockConfig.passwordType == 2 && activity.passwordStore.hasPatternPassword())
        {
            // When the style is unchanged, lock mode 1 with an existing password of the configured
            // type opens that screen without a result and with app_verify_password false.
            Intent intent = new Intent(activity, LockPatternPasswordActivity.class);
            activity.preferences.putBoolean("verify_password", true);
            activity.preferences.putBoolean("app_verify_password", false);
            activity.startActivity(intent);
        } else
        if(activity.lockMode == 1 && activity.lockConfig.passwordType == 1 && activity.passwordStore.hasNumberPassword())
        {
            Intent intent = new Intent(activity, LockNumberPasswordActivity.class);
            activity.preferences.putBoolean("verify_password", true);
            activity.preferences.putBoolean("app_verify_password", false);
            activity.startActivity(intent);
        } else
        if(activity.lockMode != 0 && (activity.lockMode != 1 || activity.lockConfig.passwordType != 0))
        {
            // Reached for any lock mode other than 0, except mode 1 with passwordType 0. For
            // example, mode 1 with type 2 but no stored pattern ends up here.
            Intent intent = new Intent(activity, PasswordSettingActivity.class);
            activity.startActivity(intent);
        } else
        {
            // Lock mode 0, or mode 1 with passwordType 0, opens no password screen.
            activity.continueWithoutPassword();
        }
    }
}
