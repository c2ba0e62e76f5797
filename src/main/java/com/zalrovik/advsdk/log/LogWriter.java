/*
 * Sends SDK errors to Log.e together with the throwable, so the stack trace is logged as well.
 */
package com.zalrovik.advsdk.log;

import android.util.Log;

/**
 * Writes the SDK's failures to the system log.
 */
public class LogWriter {

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
