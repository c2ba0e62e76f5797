/*
 * Writes every log line under the single tag "OptimalStore"; the tagged variants prefix the
 * message as "[tag] msg". Only the two untagged methods check debugEnabled, so the tagged info,
 * warn, error and debug calls log whatever its value.
 */
package com.elvevan.component.basecomponent.utils;

import android.util.Log;

/**
 * <p>
 * 定义统一打印日志类
 * </p>
 */
public class LogUtils {


    /**
     * 是否打开Log
     */
    public static boolean debugEnabled = true;
    private static final String GLOBAL_TAG = "OptimalStore";

    /**
     * 调试信息
     */
    public static void debug(String msg) {
        if (debugEnabled) {
            Log.d(GLOBAL_TAG, msg);
        }
    }

    /**
     * 错误信息
     */
    public static void error(String msg) {
        if (debugEnabled) {
            Log.e(GLOBAL_TAG, msg);
        }
    }

    /**
     * 消息
     */
    public static void info(String tag, String msg) {
        Log.i(GLOBAL_TAG, "[" + tag + "] " + msg);
    }

    /**
     * 警告
     */
    public static void warn(String tag, String msg) {
        Log.w(GLOBAL_TAG, "[" + tag + "] " + msg);

    }

    /**
     * 错误
     */
    public static void error(String tag, String msg, Throwable e) {
        // Passing the throwable lets logcat print its stack trace after the message.
        Log.e(GLOBAL_TAG, "[" + tag + "] " + msg, e);
    }

    /**
     * 错误
     */
    public static void error(String tag, String msg) {
        Log.e(GLOBAL_TAG, "[" + tag + "] " + msg);

    }

    /**
     * 调试
     */
    public static void debug(String tag, String msg) {
        Log.d(GLOBAL_TAG, "[" + tag + "] " + msg);
    }
}
