/*
 * Writes upgrade-module debug and error messages to Logcat under one fixed tag.
 */
package com.elvevan.upgrade.util;

import android.util.Log;

/**
 * 升级模块日志类.
 */
public class UpgradeLogger {
    private static final String TAG = "UpgradeManager";

    /**
     * Debug日志输出.
     *
     * @param message
     */
    public static void logDebug(String message) {
        // Appending an empty string turns a null message into the text "null".
        Log.d(TAG, message + "");
    }

    /**
     * Error日志输出.
     *
     * @param message
     */
    public static void logError(String message) {
        Log.e(TAG, message + "");
    }

}
