/*
 * Builds one HTTP client for the user-center web service and exposes one wrapper method per
 * endpoint. Each wrapper gets an Observable of the raw response body from the Retrofit-generated
 * ApiService and hands it to subscribeResponse. subscribeResponse runs the request off the main
 * thread and passes the outcome to a ResponseBodyObserver built around the caller's
 * ResponseCallback. A shared instance is created lazily by the holder class and reached through
 * getInstance, while the public constructors still allow separate instances.
 */
package com.elvevan.ucservice.api;

import com.elvevan.ucservice.observers.ResponseBodyObserver;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Built once in the constructor; every wrapper below calls into it, and a caller may also use
     * it directly to get an Observable that has not been subscribed yet.
     */
    public final ApiService apiService;

    public ApiClient() {
        // Opening a connection may take 12 seconds, and each read or write may take 24.
        // retryOnConnectionFailure lets OkHttp retry some connection-level failures itself, before
        // the RxJava retry in subscribeResponse comes into play.
        OkHttpClient.Builder builderRx = new OkHttpClient.Builder()
                .connectTimeout(12, TimeUnit.SECONDS)
                .writeTimeout(24, TimeUnit.SECONDS)
                .readTimeout(24, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // The Gson converter and the RxJava2 call adapter are what let ApiService methods take
        // JsonObject bodies and return Observable<ResponseBody>. Relative endpoint paths resolve
        // against the base URL, which ends in a slash as Retrofit requires.
        Retrofit retrofitRx = new Retrofit.Builder()
                .client(builderRx.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://uc-service.example/mobile-ws/")
                .build();
        apiService = retrofitRx.create(ApiService.class);
    }

    /**
     * Subscribes at once, so calling any wrapper starts its request immediately. Nothing is
     * returned, so the callback is the only way the caller learns the result, and the request
     * cannot be cancelled from here.
     */
    public final void subscribeResponse(ResponseCallback callback, Observable<ResponseBody> observable) {
        // The network call runs on the io scheduler, and results are delivered on the Android main
        // thread so the callback can touch UI.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .subscribe(new ResponseBodyObserver(callback));
    }

    public ApiClient(HttpLogger logger) {
        this();
    }

    /**
     * INSTANCE is created the first time this holder class is used, which is the first
     * ApiClient.getInstance() call. JVM class initialization makes that creation happen once even
     * when callers race.
     */
    private static class SingletonHolder {
        public static final ApiClient INSTANCE = new ApiClient(null);

        public static ApiClient getInstance() {
            return INSTANCE;
        }
    }

    public static ApiClient getInstance() {
        return SingletonHolder.getInstance();
    }

    public void sendSmsCode(ResponseCallback callback, JsonObject jsonObject) {
        subscribeResponse(callback, apiService.sendSmsCode(jsonObject));
    }

    public void verifySmsCode(ResponseCallback callback, JsonObject jsonObject) {
        subscribeResponse(callback, apiService.verifySmsCode(jsonObject));
    }

    public void refreshToken(ResponseCallback callback, String refreshToken) {
        subscribeResponse(callback, apiService.refreshToken(refreshToken));
    }

    /**
     * Unlike most account calls here, which take the refresh token, this one sends the request
     * token.
     */
    public void getUser(ResponseCallback callback, String requestToken) {
        subscribeResponse(callback, apiService.getUser(requestToken));
    }

    public void updateUser(ResponseCallback callback, String requestToken, JsonObject jsonObject) {
        subscribeResponse(callback, apiService.updateUser(requestToken, jsonObject));
    }

    public void uploadFile(ResponseCallback callback, String refreshToken, MultipartBody.Part part) {
        subscribeResponse(callback, apiService.uploadFile(refreshToken, part));
    }

    public void logout(ResponseCallback callback, String refreshToken) {
        subscribeResponse(callback, apiService.logout(refreshToken));
    }

    public void login(ResponseCallback callback, JsonObject jsonObject) {
        subscribeResponse(callback, apiService.login(jsonObject));
    }

    public void insertFeedback(ResponseCallback callback, String refreshToken, JsonObject jsonObject) {
        subscribeResponse(callback, apiService.insertFeedback(refreshToken, jsonObject));
    }

    public void createVisitor(ResponseCallback callback, JsonObject jsonObject) {
        subscribeResponse(callback, apiService.createVisitor(jsonObject));
    }

    public void getResourceCollectionPage(ResponseCallback callback, String refreshToken, JsonObject jsonObject) {
        subscribeResponse(callback, apiService.getResourceCollectionPageList(refreshToken, jsonObject));
    }

    public void getGameResourceCollectionPage(ResponseCallback callback, String refreshToken, JsonObject jsonObject) {
        subscribeResponse(callback, apiService.getGameResourceCollectionPage(refreshToken, jsonObject));
    }

    public void getAppResourceCollectionPage(ResponseCallback callback, String refreshToken, JsonObject jsonObject) {
        subscribeResponse(callback, apiService.getAppResourceCollectionPage(refreshToken, jsonObject));
    }

    public void cancelResourceCollection(ResponseCallback callback, String refreshToken, JsonObject jsonObject) {
        subscribeResponse(callback, apiService.cancelResourceCollection(refreshToken, jsonObject));
    }

    public void cancelGameResourceCollection(ResponseCallback callback, String refreshToken, JsonObject jsonObject) {
        subscribeResponse(callback, apiService.cancelGameResourceCollection(refreshToken, jsonObject));
    }

    public void cancelAppResourceCollection(ResponseCallback callback, String refreshToken, JsonObject jsonObject) {
        subscribeResponse(callback, apiService.cancelAppResourceCollection(refreshToken, jsonObject));
    }

    public void cancelAccount(ResponseCallback callback, String refreshToken) {
        subscribeResponse(callback, apiService.cancelAccount(refreshToken));
    }
}
