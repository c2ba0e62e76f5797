/*
 * Sends each OkHttp logging-interceptor line to logcat at debug level under "baseHttpUtil",
 * bypassing LogUtils, so its debugEnabled switch has no effect here.
 */
package com.elvevan.component.basecomponent.utils;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * <p>
 * 输出Http日志
 * </p>
 */
public final class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        Log.d("baseHttpUtil", message);
    }
}
