/*
 * Writes each HttpLoggingInterceptor message to Logcat at debug level under the tag
 * GameHttpManager.
 */
package com.elvevan.optimal.component.gamecategory.net.api;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class LogInterceptorLogger implements HttpLoggingInterceptor.Logger {

    public final GameApiManager manager;

    public LogInterceptorLogger(GameApiManager manager) {
        this.manager = manager;
    }

    @Override
    public void log(String message) {
        Log.d("GameHttpManager", message);
    }
}
