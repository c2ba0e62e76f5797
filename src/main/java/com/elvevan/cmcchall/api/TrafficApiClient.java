/*
 * Builds one shared Retrofit client for the traffic API and runs its calls asynchronously. The
 * holder class creates the instance on first use, setting up the OkHttp timeouts and the Gson and
 * RxJava2 adapters once. getTrafficInfo builds the request Observable, and subscribeWithCallback
 * runs it on an I/O thread. The result is delivered on the Android main thread to a
 * ProgressObserver wrapping the caller's callback.
 */
package com.elvevan.cmcchall.api;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.elvevan.component.basecomponent.api.ResponseCallback;
import com.elvevan.component.basecomponent.observers.ProgressObserver;

public class TrafficApiClient {

    public final TrafficApi trafficApi;

    private static class InstanceHolder {
        public static final TrafficApiClient INSTANCE = new TrafficApiClient();

        public static TrafficApiClient getInstance() {
            return INSTANCE;
        }
    }

    public static TrafficApiClient getInstance() {
        return InstanceHolder.getInstance();
    }

    private TrafficApiClient() {
        // Writes and reads get twice the 12 s connect timeout, and OkHttp may retry some
        // connection failures by itself.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(12, TimeUnit.SECONDS)
                .writeTimeout(24, TimeUnit.SECONDS)
                .readTimeout(24, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // Retrofit rejects a base URL without a trailing slash, and the relative path in
        // TrafficApi is resolved under it.
        trafficApi = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://mobile-api.example:8099/5gmobile-ws/")
                .build()
                .create(TrafficApi.class);
    }

    public final void subscribeWithCallback(ResponseCallback callback, Observable observable) {
        // retry(1) subscribes again once on error, so a failing request is sent up to twice before
        // the observer sees the error.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .subscribe(new ProgressObserver(callback));
    }

    public void getTrafficInfo(ResponseCallback callback, JsonObject body) {
        subscribeWithCallback(callback, trafficApi.postTrafficInfo(body));
    }
}
