/*
 * Base of HttpClient's callbacks. onFailure takes any Exception, so subclasses can report
 * non-network errors through it too, and its Call may be null.
 */
package com.zalrovik.advsdk.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The answer to one HttpClient request: the response of any status, or the failure to get one.
 * Both arrive on OkHttp's thread.
 */
public abstract class HttpCallback {

    public abstract void onFailure(Call call, Exception e);

    public abstract void onResponse(Response response);
}
