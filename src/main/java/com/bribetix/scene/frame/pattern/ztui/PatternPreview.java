/*
 * Displays the saved UNLOCK_ANSWER text, and reads the answer and UNLOCK_POSITION whenever asked.
 */
package com.bribetix.scene.frame.pattern.ztui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bribetix.scene.frame.pattern.utils.PreferencesHelper;

/**
 * Shows the stored unlock answer and gives the stored answer and position.
 */
public class PatternPreview extends TextView
{

    private final PreferencesHelper preferences;

    public PatternPreview(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        preferences = new PreferencesHelper(context);
        // The text is set only once, here; later changes to the stored answer appear only in a
        // newly built view, though getAnswer reads the current value.
        setText(getAnswer());
    }

    public String getAnswer()
    {
        return preferences.getString("UNLOCK_ANSWER", "");
    }

    public int getPosition()
    {
        return preferences.getInt("UNLOCK_POSITION", 0);
    }
}
