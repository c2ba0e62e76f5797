/*
 * Builds one shared Retrofit client and sends each ApiService call through a common RxJava
 * pipeline. Each request method creates the endpoint's Observable and hands it to execute. That
 * method runs the call on the io scheduler, retries once, and delivers results on the Android main
 * thread to an ApiResponseObserver. The observer chooses a bean by request path, so the path the
 * caller passes must match the endpoint's own path string.
 */
package com.elvevan.videocategory.net.api;

import com.elvevan.videocategory.net.observers.ApiResponseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {
    public static RetrofitClient instance;
    public ApiService apiService;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating a client.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public RetrofitClient() {
        // Connecting may take 12 seconds and each read or write 24. OkHttp also retries some
        // connection failures itself, apart from the retry in execute.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(12, TimeUnit.SECONDS)
                .readTimeout(24, TimeUnit.SECONDS)
                .writeTimeout(24, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                ;
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //RxJava 2.x版本
                .baseUrl("http://api.example/dsp/")
                .build();

        apiService = retrofit.create(ApiService.class);
    }

    public void search(String requestPath, Map<String, Object> params, ApiCallback callback) {
        execute(requestPath, apiService.search(params), callback);
    }

    /**
     * Here the callback comes before the map, the reverse of the other two methods.
     */
    public void downInfo(String requestPath, ApiCallback callback, Map<String, Object> params) {
        execute(requestPath, apiService.downInfo(params), callback);
    }

    public void searchRecomList(String requestPath, Map<String, Object> params, ApiCallback callback) {
        execute(requestPath, apiService.searchRecomList(params), callback);
    }

    public final void execute(String requestPath, Observable<ResponseBody> ob, ApiCallback callback) {
        // retry(1) resubscribes once, so a failing request is sent at most twice before the
        // observer's onError runs. unsubscribeOn keeps disposal of the call off the main thread.
        ob.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .retry(1L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiResponseObserver(requestPath, callback));
    }

}
