/*
 * Declares six HTTP endpoints for Retrofit to implement. Each returns an RxJava Observable of the
 * raw ResponseBody, so callers parse the payload themselves, and the request is made only when the
 * Observable is subscribed. Paths are relative and resolve against the Retrofit base URL.
 */
package com.elvevan.component.basecomponent.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 接口管理类
 */
public interface ApiService {

    @Headers({
            "Content-Type:application/json;charset=UTF-8"
    })
    @GET("api/openscreen/queryReleaseOneOpenScreenAd")
    Observable<ResponseBody> queryOpenScreenAd();


    /**
     * The JsonObject becomes the request body through the converter Retrofit was built with;
     * getClientMenuList and getSysSettingList follow the same pattern.
     */
    @Headers({
            "Content-Type:application/json;charset=UTF-8"
    })
    @POST("api/common/pushclientmanage/savePushClient")
    Observable<ResponseBody> savePushClient(@Body JsonObject jsonObject);


    /**
     * Unlike the JSON calls, this sends each map entry as a URL-encoded form field.
     */
    @FormUrlEncoded
    @POST("api/app/config")
    Observable<ResponseBody> getAppConfig(@FieldMap Map<String, Object> map);

    @GET("api/functionguide/selectFunGuiPageOneRelease")
    @Headers({
            "Content-Type:application/json;charset=UTF-8"
    })
    Observable<ResponseBody> selectFunGuiPageOneRelease();


    @Headers({
            "Content-Type:application/json;charset=UTF-8"
    })
    @POST("api/client/menu/newList")
    Observable<ResponseBody> getClientMenuList(@Body JsonObject jsonObject);


    @Headers({
            "Content-Type:application/json;charset=UTF-8"
    })
    @POST("api/sys/setting/list/new")
    Observable<ResponseBody> getSysSettingList(@Body JsonObject jsonObject);

}
