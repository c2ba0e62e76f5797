/*
 * Sends a JSON POST to the hall server on OkHttp's worker threads, parses the reply with Gson into
 * the caller's class, and reports the outcome to a ResponseCallback on the main thread. All
 * callers share the one instance from getInstance, and so share one client, Gson and main-looper
 * Handler. Transport errors, non-2xx replies, a missing body and any read or parse exception
 * become connectFail with CODE_NETWORK. A parsed BaseRspBean that isSuccess rejects becomes fail
 * with its resultCode and resultMsg, and any other non-null result reaches success.
 */
package lib.app.core.net;

import android.os.Handler;
import android.os.Looper;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import com.google.gson.Gson;

import lib.app.core.util.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 大厅服务端接口：以 JSON POST 到 BASE_URL + path，返回按给定类型解析。
 * resultCode 为 "0" 回调 success，否则回调 fail；网络或解析失败回调 connectFail。
 */
public class ApiClient {

    public static final String BASE_URL = "http://gamehall.example:8099/gamehall-ws/api/";
    /**
     * The one code passed to connectFail for every network, HTTP or parse failure, so callers
     * cannot tell those cases apart by code.
     */
    public static final String CODE_NETWORK = "-1";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static ApiClient instance;

    private final OkHttpClient client;
    private final Gson gson = new Gson();
    /**
     * OkHttp calls back on its own threads, so every callback is re-posted through this handler to
     * run on the UI thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    private ApiClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so that two threads making the first call do not each build a client.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * The callback may be null, in which case the result is parsed and then dropped. rspClass must
     * be a type Gson can build, because success hands over that object as it is.
     */
    public void post(final String path, Object body, final Class<?> rspClass, final ResponseCallback callback) {
        Request request = new Request.Builder()
                .url(BASE_URL + path)
                .post(RequestBody.create(JSON, gson.toJson(body)))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e("ApiClient", path + " " + e);
                deliverConnectFail(callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final Object data;
                try {
                    // A non-2xx status is treated like a transport failure, and its body is never
                    // read.
                    if (!response.isSuccessful() || response.body() == null) {
                        deliverConnectFail(callback);
                        return;
                    }
                    // Reading and parsing sit inside the try so that any failure reaches the
                    // catch. The finally closes the response on every path, including the early
                    // returns.
                    data = gson.fromJson(response.body().string(), rspClass);
                } catch (Exception e) {
                    Logger.e("ApiClient", path + " " + e);
                    deliverConnectFail(callback);
                    return;
                } finally {
                    response.close();
                }
                // Parsing is already done here, so the main thread does no I/O; data is final so
                // the Runnable can capture it.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        // The business-failure check comes first, then null: Gson yields null for
                        // an empty body, and that maps to connectFail rather than to success.
                        if (data instanceof BaseRspBean && !((BaseRspBean<?>) data).isSuccess()) {
                            BaseRspBean<?> rsp = (BaseRspBean<?>) data;
                            callback.fail(rsp.resultCode, rsp.resultMsg);
                        } else if (data == null) {
                            callback.connectFail(CODE_NETWORK);
                        } else {
                            callback.success(data);
                        }
                    }
                });
            }
        });
    }

    /**
     * The same call as post.
     */
    public void request(String path, Object body, Class<?> rspClass, ResponseCallback callback) {
        // An alias for post with the same arguments and behaviour.
        post(path, body, rspClass, callback);
    }

    private void deliverConnectFail(final ResponseCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.connectFail(CODE_NETWORK);
                }
            }
        });
    }
}
