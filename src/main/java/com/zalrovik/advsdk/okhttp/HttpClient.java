/*
 * Builds OkHttp requests, either a GET or a form POST, on one shared client and enqueues them; the
 * answer always arrives through HttpCallback. A url that OkHttp cannot parse fails at once on the
 * calling thread with a null Call, while network results arrive later on OkHttp's thread, so
 * callers must be ready for both threads.
 */
package com.zalrovik.advsdk.okhttp;

import com.zalrovik.advsdk.okhttp.callback.HttpCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The SDK's HTTP calls: a GET with the params in the query, a POST with them as a form. Both are
 * sent asynchronously and answered through the HttpCallback.
 */
public class HttpClient {

    /**
     * One client for all calls shares its connection pool and threads; 15 s caps both the
     * connection and each read.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static void get(String url, Map<String, String> params, Map<String, String> headers, HttpCallback callback) {
        HttpUrl parsed = HttpUrl.parse(url);
        // The bad url is reported through the callback rather than thrown, so callers have a
        // single error path.
        if (parsed == null) {
            callback.onFailure(null, new IOException("bad url " + url));
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // The builder percent-encodes keys and values, e.g. "a b" becomes "a%20b".
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()), headers, callback);
    }

    public static void post(String url, Map<String, String> params, Map<String, String> headers, HttpCallback callback) {
        if (HttpUrl.parse(url) == null) {
            callback.onFailure(null, new IOException("bad url " + url));
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Null values are left out, because FormBody.Builder.add does not accept null.
                if (e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
        }
        // For POST the params go only in the body, and the url is used as given.
        send(new Request.Builder().url(url).post(form.build()), headers, callback);
    }

    static void send(Request.Builder request, Map<String, String> headers, final HttpCallback callback) {
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // header() replaces any earlier value of the same name, so each key is sent once.
                request.header(e.getKey(), e.getValue());
            }
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Every response, whatever its status, goes to onResponse, and the callback is
                // responsible for closing it.
                callback.onResponse(response);
            }
        });
    }
}
