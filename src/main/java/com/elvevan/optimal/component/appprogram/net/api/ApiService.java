/*
 * Retrofit endpoint definitions. Three form-encoded POSTs send a field map, and one GET puts the
 * app name in the path. Every call returns the raw ResponseBody, so ApiRequest does all the
 * parsing.
 */
package com.elvevan.optimal.component.appprogram.net.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiService {
    @FormUrlEncoded
    @POST("api/appModular/rankSearch")
    Observable<ResponseBody> getRankSearch(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/appModular/list")
    Observable<ResponseBody> getAppModularList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/app/downInfo")
    Observable<ResponseBody> getDownInfo(@FieldMap Map<String, Object> map);

    @GET("api/appInfo/getOurPalmAppInfoList/{appName}")
    Observable<ResponseBody> getOurPalmAppInfo(@Path("appName") String appName);
}
