/*
 * Debug-level logging under a caller's tag; a null message is logged as the text "null".
 */
package lib.app.core.util;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
