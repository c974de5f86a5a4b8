package com.bribetix.scene.frame.pattern.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bribetix.scene.frame.smallbell.R;

/**
 * Password setup screen: a bare screen with a title.
 */
public class PasswordSettingActivity extends Activity
{

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setTitle(R.string.password_setting);
    }
}
