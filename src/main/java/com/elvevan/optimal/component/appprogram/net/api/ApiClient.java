/*
 * Holds one shared pair of Retrofit services, both using the same OkHttp timeouts and
 * retry-on-connection-failure setting. dspService serves the modular list, rank search and
 * download-info endpoints, and appInfoService serves app search by name. Each request method takes
 * an endpoint Observable and passes it to subscribe together with the ApiRequest that will handle
 * the result.
 */
package com.elvevan.optimal.component.appprogram.net.api;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.elvevan.optimal.component.appprogram.net.observers.ProgramProgressObserver;

public class ApiClient {
    public static ApiClient instance;
    public ApiService dspService;
    public ApiService appInfoService;

    public ApiClient() {
        // Connect timeout is 12 s, read and write timeouts are 24 s. Each build() call below
        // creates its own OkHttpClient from these settings.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(12, TimeUnit.SECONDS)
                .readTimeout(24, TimeUnit.SECONDS)
                .writeTimeout(24, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        dspService = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://api-one.example/dsp/")
                .build().create(ApiService.class);
        // Uses a different base url from dspService but the same converters and call adapter.
        appInfoService = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://api-two.example:8099/5gmobile-ws/")
                .build().create(ApiService.class);
    }

    /**
     * Double-checked creation, so the first caller builds the instance and later callers reuse it.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public void requestRankSearch(ApiRequest request, Map<String, Object> map) {
        subscribe(dspService.getRankSearch(map), request);
    }

    public void requestAppModularList(ApiRequest request, Map<String, Object> map) {
        subscribe(dspService.getAppModularList(map), request);
    }

    public void requestDownInfo(ApiRequest request, Map<String, Object> map) {
        subscribe(dspService.getDownInfo(map), request);
    }

    public void requestOurPalmAppInfo(ApiRequest request, String appName) {
        subscribe(appInfoService.getOurPalmAppInfo(appName), request);
    }

    /**
     * Runs the request and its disposal on the io scheduler. It resubscribes once after an error,
     * so a failing call is made at most twice. Results are delivered on the Android main thread to
     * a ProgramProgressObserver wrapping the request.
     */
    public final void subscribe(Observable observable, ApiRequest request) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .retry(1L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgramProgressObserver(request));
    }
}
