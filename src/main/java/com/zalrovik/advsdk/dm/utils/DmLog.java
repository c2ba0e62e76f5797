/*
 * Passes the tag, message and throwable to SdkLog's error log unchanged and does not rethrow, so
 * the caller carries on after logging.
 */
package com.zalrovik.advsdk.dm.utils;

import com.zalrovik.advsdk.util.SdkLog;

/**
 * Logs an exception that the device-info readers caught and got past.
 */
public class DmLog {

    public static void logException(String tag, String message, Throwable e) {
        SdkLog.SimpleLog.errorWithThrowable(tag, message, e);
    }
}
