package com.bribetix.scene.frame.pattern.lockstyle;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen for choosing the lock style. A bare screen with a title.
 */
public class LockMyNameStyleActivity extends Activity
{

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setTitle("Lock style");
    }
}
