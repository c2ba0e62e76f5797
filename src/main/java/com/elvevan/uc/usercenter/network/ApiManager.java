/*
 * Holds one lazily created Retrofit proxy for the user-center service. getInstance hands out a
 * single shared manager, and init builds the OkHttp client and the proxy on its first call. Both
 * getters then return that same proxy, which stays null until init has run.
 */
package com.elvevan.uc.usercenter.network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 统一用户中心的网络请求管理
 */
public class ApiManager {
    public static final String BASE_URL = "https://uc-service.example/mobile-ws/uc/";

    private static ApiManager apiManager;

    private UserApi userApi;

    /**
     * Synchronized so that threads making the first call together still create only one manager.
     */
    public static synchronized ApiManager getInstance() {
        if (apiManager == null) {
            apiManager = new ApiManager();
        }
        return apiManager;
    }

    public void init(Context context) {
        if (userApi == null) {
            // Connecting and reading each give up after 12 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(12, TimeUnit.SECONDS)
                    .readTimeout(12, TimeUnit.SECONDS)
                    .build();
            userApi = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(UserApi.class);
        }
    }

    public UserApi getUcApi() {
        return userApi;
    }

    /** 短信验证码同样由用户中心下发 */
    public UserApi getSmsApi() {
        return userApi;
    }
}
