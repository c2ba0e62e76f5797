/*
 * Builds one Retrofit AdService over an OkHttp client with fixed timeouts and shares it through a
 * lazily created instance. The request methods that take a callback subscribe right away on
 * Schedulers.io() and pass the result through CallbackObserver to a ResultCallback. Most of them
 * build the common body from CommonParams and add a JSON string under the data key. The fetch
 * methods instead return the Observable without subscribing, so nothing is sent until the caller
 * subscribes, and the caller picks the threads.
 */
package com.elvevan.component.advertising.net;

import android.content.Context;
import android.text.TextUtils;

import com.elvevan.component.advertising.net.bean.DownInfoBean;
import com.elvevan.component.advertising.net.bean.StartRecBean;
import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import com.elvevan.component.basecomponent.utils.CommonParams;
import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Shared client for the ad server. The request methods run the call through Schedulers.io() and
 * report to the ResultCallback on the main thread.
 */
public class AdApiClient {
    /**
     * Public and not final; getInstance fills it on first use.
     */
    public static AdApiClient instance;
    public final AdService service;

    public AdApiClient() {
        // Connecting may take up to 12 s, and reading and writing up to 24 s each.
        // retryOnConnectionFailure lets OkHttp retry some connection-level failures by itself,
        // apart from any Rx retry.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(12, TimeUnit.SECONDS)
                .writeTimeout(24, TimeUnit.SECONDS)
                .readTimeout(24, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // Converters are tried in order: the scalars converter takes String and primitive types,
        // and bean types such as AdBean fall through to Gson.
        service = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://dsp.adserver.example/dsp/")
                .build()
                .create(AdService.class);
    }

    public static AdApiClient getInstance() {
        // The second check inside the class lock stops a thread that waited on the lock from
        // building another client after the first thread set the field.
        if (null == instance) {
            synchronized (AdApiClient.class) {
                if (null == instance) {
                    instance = new AdApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * 请求广告
     *
     * @param params  广告请求参数
     * @param callback 请求结果回调
     */
    public void requestAds(Map<String, Object> params, final ResultCallback<AdBean> callback) {
        // retry(1) subscribes once more after an error, so the request can be sent twice before
        // onFailure runs; the caller's map is posted as form fields unchanged.
        service.listAds(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 请求广告
     *
     * @param params 广告请求参数
     * @return 请求结果
     */
    public Observable<AdBean> fetchAds(Map<String, Object> params) {
        // No scheduler and no retry are applied; the caller's subscription decides where and how
        // it runs.
        return service.listAds(params);
    }

    /**
     * 根据应用的包名，获取下载apk的地址
     *
     * @param context 上下文
     * @param packageName 应用包名
     * @param adId 广告id
     * @param modularId 模块id
     * @param itemId 条目id
     * @param callback 请求结果回调
     */
    public void requestDownInfo(Context context, String packageName, String adId, Integer modularId, Integer itemId, final ResultCallback<DownInfoBean> callback) {
        // Common fields come from CommonParams, and the request-specific values are nested as one
        // JSON string under the data field.
        Map<String, Object> params = CommonParams.buildCommonBody(context);
        Map<String, Object> data = new HashMap<>();
        long versionCode = DeviceInfoUtils.getVersionCodeOf(context, packageName);
        String versionName = DeviceInfoUtils.getVersionNameOf(context, packageName);
        // A negative version code is left out rather than sent; version_name is likewise left out
        // when it is null or empty.
        if (versionCode>=0) {
            data.put("version_code", versionCode);
        }
        if (!TextUtils.isEmpty(versionName)) {
            data.put("version_name", versionName);
        }
        data.put("pkg_name", packageName);
        // The ids are put as given, even when they are null.
        data.put("ad_id",adId);
        data.put("modular_id",modularId);
        data.put("item_id",itemId);
        params.put("data", new Gson().toJson(data));
        // Unlike requestAds, this call has no retry.
        service.downInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(callback));
    }


    /**
     * @param context    上下文
     * @param packageName 包名列表
     * @param callback 请求结果回调
     */
    public void requestPackageInfo( Context context, List<String> packageName, final ResultCallback<DownInfoBean> callback) {
        Map<String, Object> params = CommonParams.buildCommonBody(context);
        // Every name is followed by a comma, so [a, b] becomes "a,b," and an empty list gives an
        // empty string.
        StringBuilder sb = new StringBuilder();
        for (String p : packageName) {
            sb.append(p);
            sb.append(",");
        }
        Map<String, Object> data = new HashMap<>();
        data.put("pkgs", sb);
        params.put("data", new Gson().toJson(data));
        // Posts to the same downInfo endpoint as requestDownInfo; only the data payload differs.
        service.downInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(callback));
    }
    public Observable<GameRankSearchBean> fetchGameRank(Context context) {
        // Only the common body is sent; the caller subscribes and picks the threads.
        Map<String, Object> params = CommonParams.buildCommonBody(context);
        return service.gameRankSearch(params);

    }
    /**
     * 请求开屏推荐
     *
     */
    public void requestStartRecom(Context context, int adspace_id, final ResultCallback<StartRecBean> callback) {
        Map<String, Object> params = CommonParams.buildCommonBody(context);
        Map<String, Object> data = new HashMap<>();
        // The adspace_id argument is sent under the key "type".
        data.put("type", adspace_id);
        params.put("data", new Gson().toJson(data));
        service.startRecom(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(callback));
    }
}
