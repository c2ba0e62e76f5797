/*
 * Logger for OkHttp's logging interceptor that writes each line to the error log under the okhttp
 * tag. Lines starting with "--" or "00" are dropped, and a null message is still passed on.
 */
package com.elvevan.ucservice.api;

import com.elvevan.component.basecomponent.utils.LogUtils;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        if (message != null) {
            if (message.startsWith("--") || message.startsWith("00")) {
                return;
            }
        }
        LogUtils.error("okhttp", message);
    }
}
