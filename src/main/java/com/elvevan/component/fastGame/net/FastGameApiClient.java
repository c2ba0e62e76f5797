/*
 * Holds one Retrofit-backed FastGameService and exposes the two requests used by the modular and
 * download contracts. Each public request wraps the Context in an Observable, and a request
 * Function builds the form body and calls the service inside flatMap. The work is subscribed on
 * the io scheduler and delivered to the caller's Observer on the Android main thread. getInstance
 * creates the shared client lazily, and the request classes reach the service through the static
 * getService.
 */
package com.elvevan.component.fastGame.net;

import android.content.Context;

import com.elvevan.component.advertising.net.bean.DownInfoBean;
import com.elvevan.component.fastGame.net.bean.GameModularBean;
import com.elvevan.component.fastGame.net.contract.DownloadContract;
import com.elvevan.component.fastGame.net.contract.ModularContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 快游戏网络请求的API
 */
public class FastGameApiClient implements ModularContract, DownloadContract {
    /**
     * Created on the first getInstance call; the check inside the lock stops two threads from each
     * building a client.
     */
    public static FastGameApiClient instance = null;
    public final FastGameService service;

    public FastGameApiClient() {
        // A connect takes up to 12 seconds and a read or write up to 24, and OkHttp retries failed
        // connections.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(12, TimeUnit.SECONDS)
                .writeTimeout(24, TimeUnit.SECONDS)
                .readTimeout(24, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // Retrofit tries converters in order, so scalars handles String and primitive types first
        // and Gson handles the response beans. The service's relative paths resolve against the
        // base URL, so it must end with a slash.
        service = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://dsp.adservice.example/dsp/")
                .build()
                .create(FastGameService.class);
    }

    public static FastGameService getService(FastGameApiClient client) {
        return client.service;
    }

    public static FastGameApiClient getInstance() {
        if (null == instance) {
            synchronized (FastGameApiClient.class) {
                if (null == instance) {
                    instance = new FastGameApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Because of subscribeOn, the request body is built and the call made on an io thread, while
     * the callback receives the GameModularBean or error on the main thread.
     */
    public void getGameModularList(Context context, int tabId, Observer<GameModularBean> callback) {
        Observable.just(context)
                .flatMap(new GameModularListRequest(this, tabId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The package lookup in DownInfoRequest also runs on the io scheduler, and the result or error
     * reaches the callback on the main thread.
     */
    public void getDownInfo(Context context, String packageName, int modularId, int itemId, Observer<DownInfoBean> callback) {
        Observable.just(context)
                .flatMap(new DownInfoRequest(this, packageName, modularId, itemId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

}
