package com.calnenix.mobile.analytics;

import android.util.Log;

/**
 * Stand-in for the Calnenix analytics SDK's logger (no registry serves the SDK).
 */
public class WTLog {

    public static void error(String message) {
        Log.e("Calnenix", message);
    }
}
