/*
 * Thin wrappers over android.util.Log that use the tag "GameHall" when none is given. Every
 * message, null included, is passed through String.valueOf, so Log never receives a null message.
 * Exceptions are logged with their stack trace, at debug level by d and at warning level by log
 * and logException.
 */
package lib.app.core.util;

import android.util.Log;

import java.util.Arrays;

/**
 * 大厅日志：统一走 android.util.Log，默认 tag 为 "GameHall"
 */
public class Logger {

    private static final String TAG = "GameHall";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(Exception e) {
        Log.d(TAG, "exception", e);
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, Object[] args) {
        // Arrays.toString formats the array, for example [a, 1]; a null array logs "null".
        Log.d(tag, Arrays.toString(args));
    }

    public static void log(Exception e) {
        Log.w(TAG, "exception", e);
    }

    public static void logException(Exception e) {
        Log.w(TAG, "exception", e);
    }

    public static void print(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
