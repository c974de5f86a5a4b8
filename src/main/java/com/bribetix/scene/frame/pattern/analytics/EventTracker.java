package com.bribetix.scene.frame.pattern.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Logs analytics events; no analytics service is named, so nothing is sent anywhere.
 */
public class EventTracker
{

    private static EventTracker instance;

    public static synchronized EventTracker getInstance(Context context)
    {
        if(instance == null)
        {
            instance = new EventTracker();
        }
        return instance;
    }

    public void sendEvent(String category, String action, String label, Long value)
    {
        Log.i("EventTracker", category + " " + action + " " + label + " " + value);
    }
}
