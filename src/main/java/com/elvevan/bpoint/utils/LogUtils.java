package com.elvevan.bpoint.utils;

import android.util.Log;

import java.io.File;

/**
 *   CMDC SDK logging class
 */
public class LogUtils {

    /**
     * Set from the marker at class load. Because the field is public and not final, assigning it
     * later overrides that check.
     */
    public static boolean DEBUG_ENABLED = false;

    static {
        DEBUG_ENABLED = isDebugDirPresent();
    }

    /**
     * Debug logging is enabled when this marker directory exists.
     */
    public static boolean isDebugDirPresent() {
        try {
            // Only existence is tested, so a plain file named bpoint enables debug output as well
            // as a directory.
            if (new File("/sdcard/Android/" + "bpoint").exists()) {

                return true;
            }
            return false;
        } catch (Exception e) {

            return false;
        }
    }

    /**
     * Log error, always visible.
     *
     * @param tag tag
     * @param content content
     */
    public static void logError(String tag, String content) {
        // The tag is prefixed, so logError("X", ...) logs under tag "BpointSDKX".
        Log.e("BpointSDK" + tag, content);
    }

    /**
     * Log debug info, visible only if enabled.
     *
     * @see #DEBUG_ENABLED
     *
     * @param tag tag
     * @param content content
     */
    public static void logDebug(String tag, String content) {
        if (DEBUG_ENABLED) {
            Log.d("BpointSDK" + tag, content);
        }
    }
}
