/*
 * Wraps one shared OkHttp client that has 60-second connect, write and read timeouts and allows at
 * most 27 concurrent asynchronous requests per host. It offers helpers to fetch a byte range
 * asynchronously and to read a resource's length with a blocking request. Range requests go
 * through enqueue2, so every asynchronous call made here shares the client's dispatcher and its
 * per-host cap.
 */
package com.elvevan.downloader;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>用来分发http请求，每台服务器最多允许27个并发</p>
 *
 */
public class DownloadHttpClient {

    public static OkHttpClient client = new OkHttpClient.Builder().
            connectTimeout(60, TimeUnit.SECONDS).
            writeTimeout(60,TimeUnit.SECONDS).
            readTimeout(60,TimeUnit.SECONDS).build();

    static {
        // OkHttp's dispatcher limits only calls started with enqueue; the synchronous execute in
        // getContentLength is not held back by this cap.
        client.dispatcher().setMaxRequestsPerHost(27);
    }


    public static void enqueueRangeRequest(String urlStr, long start, long end, Callback callback) {
        // HTTP ranges include both ends, so start 0 and end 99 sends "bytes=0-99" and asks for the
        // first 100 bytes.
        Request request = new Request.Builder().header("RANGE","bytes=" + String.valueOf(start) + "-" + String.valueOf(end)).url(urlStr).build();
        enqueue2(request, callback);
    }

    public static void enqueue2(Request request, Callback callback) {
        client.newCall(request).enqueue(callback);
    }

    public static long getContentLength(String urlStr) {
        long length = 0;
        Request request = new Request.Builder().url(urlStr).build();
        try {
            // Runs a full GET on the calling thread, so on Android this must not be called from
            // the main thread.
            Response response = client.newCall(request).execute();
            if (response.body() != null) {
                length = response.body().contentLength();
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns 0 on an IOException or a missing body, and OkHttp reports -1 when the server
        // sends no length.
        return length;
    }



}
