/*
 * Wraps android.util.Log under the single tag GameBox. The static debug flag, set through
 * setDebug, gates trace, verbose and debug; info and both forms of error always log.
 */
package elvetia.gamebox;

import android.util.Log;

/**
 * The play SDK's log: errors and info always, debug, trace and verbose lines when debug is on.
 */
public class LogUtils {
    public static final String TAG = "GameBox";
    public static boolean debug;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void trace(String msg) {
        if (debug) {
            Log.d(TAG, "trace: " + msg);
        }
    }

    public static void verbose(String msg) {
        if (debug) {
            Log.v(TAG, msg);
        }
    }

    public static void debug(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String tag, String msg) {
        // The tag argument becomes a prefix of the message; the Android tag stays GameBox.
        Log.e(TAG, tag + ": " + msg);
    }
}
