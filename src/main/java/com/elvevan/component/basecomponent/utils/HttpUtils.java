/*
 * Lazily builds one shared OkHttp client with 15-second connect and read timeouts and full-body
 * logging, and hands it to every Retrofit built for a base URL, so all services share its
 * connection pool and timeouts. Those Retrofits parse with Gson and return RxJava 2 observables.
 * The request helper runs such an observable on the IO scheduler and delivers results on the
 * Android main thread. A separate check reports whether the device has a connected active network.
 */
package com.elvevan.component.basecomponent.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p>
 * 网络请求工具类
 * </p>
 */
public class HttpUtils {

    /**
     * Stays null until the first getClient call, then holds the one client every Retrofit from
     * getRetrofit uses.
     */
    private static OkHttpClient client;

    /**
     * Synchronized so two threads calling at once cannot both see null and each build a client.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
            // BODY level logs headers and full request and response bodies through HttpLogger.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .build();
        }
        return client;
    }

    /**
     * 按服务地址创建Retrofit
     */
    public static Retrofit getRetrofit(String baseUrl) {
        // Builds a new Retrofit on every call, but each one reuses the shared client.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 在IO线程请求，结果回到主线程
     */
    public static void request(Observable<ResponseBody> observable, Observer<ResponseBody> observer) {
        // The network call and disposal run on IO threads, and the observer's callbacks run on the
        // main thread, so the observer may update views.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
