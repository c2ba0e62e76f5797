/*
 * Wraps android.util.Log so every call does nothing unless debugEnabled is true. Tagged methods
 * prefix the caller's tag with sdkTag, which is built from a fixed name and FuseConstants.VERSION;
 * untagged methods use logTag, which is sdkTag followed by "SdkLog". SimpleLog logs messages as
 * given, while TraceLog appends the calling thread's name and the first stack frame outside the
 * logging classes.
 */
package com.zalrovik.advsdk.util;

import android.util.Log;

import com.zalrovik.advsdk.fuse.FuseConstants;

public class SdkLog {

    public static final String sdkTag = "AdvSdkManager 1.0," + FuseConstants.VERSION;
    public static final String logTag = sdkTag + SdkLog.class.getSimpleName();

    /**
     * 是否输出日志
     */
    public static boolean debugEnabled = false;

    public static String getLogTag() {
        return logTag;
    }

    public static String getSdkTag() {
        return sdkTag;
    }

    /**
     * A simple class to call android.util.Log static functions with any tag.
     */
    public static class SimpleLog {

        public static void infoChunked(String tag, String message) {
            if (debugEnabled) {
                tag = getSdkTag() + tag;
                // For example, a prefixed tag of 21 characters gives chunks of 1980, so a
                // 5000-character message is logged as 1980, 1980 and 1040 characters.
                final int maxlen = 2001 - tag.length(); // 单条日志长度上限扣除标签长度
                while (message.length() > maxlen) {
                    Log.i(tag, message.substring(0, maxlen));
                    message = message.substring(maxlen);
                }
                Log.i(tag, message);
            }
        }

        @SuppressWarnings("unused")
        public static void debug(String message) {
            if (debugEnabled) {
                Log.d(getLogTag(), message);
            }
        }

        public static void warnTagged(String tag, String message) {
            if (debugEnabled) {
                tag = getSdkTag() + tag;
                Log.w(tag, message);
            }
        }

        public static void debugTagged(String tag, String message) {
            if (debugEnabled) {
                tag = getSdkTag() + tag;
                Log.d(tag, message);
            }
        }

        public static void errorTagged(String tag, String message) {
            if (debugEnabled) {
                tag = getSdkTag() + tag;
                Log.e(tag, message);
            }
        }

        public static void errorWithThrowable(String tag, String message, Throwable thrown) {
            if (debugEnabled) {
                tag = getSdkTag() + tag;
                Log.e(tag, message, thrown);
            }
        }

        public static void logError(String message) {
            if (debugEnabled) {
                Log.e(getLogTag(), message);
            }
        }
    }

    /**
     * Logs with the caller's thread and source location appended.
     */
    public static class TraceLog {

        public static void info(String tag, String message) {
            if (debugEnabled) {
                tag = getSdkTag() + tag;
                Log.i(tag, withCaller(message));
            }
        }

        public static void warn(String message) {
            if (debugEnabled) {
                Log.w(getLogTag(), withCaller(message));
            }
        }

        public static void warnWithTag(String tag, String message) {
            if (debugEnabled) {
                tag = getSdkTag() + tag;
                Log.w(tag, withCaller(message));
            }
        }

        public static void error(String message) {
            if (debugEnabled) {
                Log.e(getLogTag(), withCaller(message));
            }
        }

        public static void errorWithTag(String tag, String message) {
            if (debugEnabled) {
                tag = getSdkTag() + tag;
                Log.e(tag, withCaller(message));
            }
        }

        public static String withCaller(String message) {
            // Produces the message, a space, a semicolon and the location, e.g. "done ;[
            // Thread:main, at Foo.run(Foo.java:12) ]"; a null location appends the text null.
            return message + " ;" + callerLocation();
        }

        public static String callerLocation() {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();

            for (StackTraceElement element : trace) {
                // Skips native frames, Thread frames (getStackTrace itself) and frames of the
                // outer SdkLog class and of TraceLog. Other nested classes carry a $ suffix in
                // their names and are not matched by this comparison.
                if (element.isNativeMethod()
                        || element.getClassName().equals(Thread.class.getName())
                        || element.getClassName().equals(SdkLog.class.getName())
                        || element.getClassName().equals(TraceLog.class.getName())) {
                    continue;
                }

                // Because the logging classes' own frames are skipped, the first frame that
                // reaches here is the code that called the TraceLog method.
                return "[ Thread:" + Thread.currentThread().getName() + ", at " + element.getClassName() + "." +
                        element.getMethodName() + "(" + element.getFileName() + ":" + element.getLineNumber() + ")" + " ]";
            }

            // Reached only if every frame was skipped.
            return null;
        }
    }
}
