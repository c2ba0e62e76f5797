/*
 * Declares the Retrofit endpoints used by HttpManager. Every method returns an Observable of the
 * raw ResponseBody, so no JSON mapping happens here; a ResponseHandler parses the body later
 * according to its type code. The JSON endpoints take a prebuilt Gson JsonObject as the request
 * body and send an explicit UTF-8 JSON content type. The save and collection calls also carry the
 * caller's token in a Rest-Token header.
 */
package com.elvevan.optimal.component.newexperience.net.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Retrofit sends a request only when its returned Observable is subscribed, which
 * HttpManager.subscribe2 does on the io scheduler.
 */
public interface ApiService {
    // <editor-fold desc="业务配置">
    /*
     * 顶层业务配置接口
     */
    @GET("api/newbusinesslayout/getNewBusinessLayoutV2")
    Observable<ResponseBody> getNewBusinessLayout();
    // </editor-fold>

    // <editor-fold desc="游戏 App">
    /*
     * 游戏信息接口
     */
    @GET("api/appInfo/getAppInfoDetail/{id}")
    Observable<ResponseBody> getAppInfoDetail(@Path("id") String packageName);
    // </editor-fold>

    // <editor-fold desc="评论点赞收藏">
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/comment/pageInfo")
    Observable<ResponseBody> getCommentPageInfo(@Body JsonObject params);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/comment/detail")
    Observable<ResponseBody> getCommentDetail(@Body JsonObject params);

    /**
     * The token string is copied into the Rest-Token header as given, and the JsonObject is
     * serialised unchanged as the body.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/comment/save")
    Observable<ResponseBody> saveComment(@Header("Rest-Token") String restToken, @Body JsonObject params);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/resourceCollection/addAppResourceCollection")
    Observable<ResponseBody> addResourceCollection(@Header("Rest-Token") String restToken, @Body JsonObject params);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/resourceCollection/cancelAppResourceCollection")
    Observable<ResponseBody> cancelResourceCollection(@Header("Rest-Token")String restToken, @Body JsonObject params);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/resourceCollection/getAppResourceCollectionPageList")
    Observable<ResponseBody> getResourceCollectionPageList(@Header("Rest-Token")String restToken, @Body JsonObject params);
    // </editor-fold>

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postForm(@Url String url, @FieldMap Map<String, Object> paramMap);
}
