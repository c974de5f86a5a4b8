package com.bribetix.scene.frame.pattern.lockstyle;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen for the number password. A bare screen with a title.
 */
public class LockNumberPasswordActivity extends Activity
{

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setTitle("Number password");
    }
}
