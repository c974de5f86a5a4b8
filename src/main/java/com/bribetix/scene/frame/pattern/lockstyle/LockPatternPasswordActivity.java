package com.bribetix.scene.frame.pattern.lockstyle;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen for the pattern password. A bare screen with a title.
 */
public class LockPatternPasswordActivity extends Activity
{

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setTitle("Pattern password");
    }
}
