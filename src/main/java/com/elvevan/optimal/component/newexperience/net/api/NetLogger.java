/*
 * Forwards each line from OkHttp's logging interceptor to LogUtils.debug, under the same tag
 * string as HttpManager.tag.
 */
package com.elvevan.optimal.component.newexperience.net.api;

import com.elvevan.component.basecomponent.utils.LogUtils;

import okhttp3.logging.HttpLoggingInterceptor;

public class NetLogger implements HttpLoggingInterceptor.Logger {
    public final HttpManager httpManager;
    public NetLogger(HttpManager httpManager) {
        this.httpManager = httpManager;
    }

    @Override public void log(String message) {
        LogUtils.debug("newHttpManager", message);
    }
}
