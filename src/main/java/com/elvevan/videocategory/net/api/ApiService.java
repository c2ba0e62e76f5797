/*
 * Declares three Retrofit POST endpoints. Each sends its parameter map as form-encoded fields and
 * returns the raw ResponseBody inside an RxJava Observable, leaving parsing to the subscriber.
 */
package com.elvevan.videocategory.net.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * These paths are relative, so they resolve against the base URL given when Retrofit is built.
 */
public interface ApiService {

    /**
     * 获取实时热搜数据
     */
    @FormUrlEncoded
    @POST("api/appModular/search")
    Observable<ResponseBody> search(@FieldMap Map<String, Object> params);

    /**
     * 获取下载页信息
     */
    @FormUrlEncoded
    @POST("api/app/downInfo")
    Observable<ResponseBody> downInfo(@FieldMap Map<String, Object> params);

    /**
     * 获取搜索框推荐热词列表
     */
    @FormUrlEncoded
    @POST("api/appModular/searchRecomList")
    Observable<ResponseBody> searchRecomList(@FieldMap Map<String, Object> params);
}
