/*
 * Declares the game API endpoints as a Retrofit interface whose implementation GameApiManager
 * creates. Every method returns a cold Observable of the raw ResponseBody, so no request goes out
 * until it is subscribed, and decoding is left to whoever observes it.
 */
package com.elvevan.optimal.component.gamecategory.net.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GameApiService {

    /**
     * Overloads share the letters a, b, c and d and differ only in parameters, so choosing the
     * wrong overload calls a different endpoint; check the path in the annotation, not the name.
     */
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("api/newbusiness/getNewBusiness")
    Observable<ResponseBody> a(@Body JsonObject requestParams);

    /**
     * The GET endpoints take no body, yet the JSON Content-Type header is still sent.
     */
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @GET("api/appInfoLayout/selectAppInfoLayoutByTimeAppStatus")
    Observable<ResponseBody> a();

    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("api/appInfo/getAppInfoPageList")
    Observable<ResponseBody> b(@Body JsonObject requestParams);

    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @GET("api/cloudGameLayout/selectCloudGameLayoutInfoByTimeAppStatus")
    Observable<ResponseBody> b();

    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("api/cloudGameLayout/getCloudGameLayoutInfo")
    Observable<ResponseBody> g(@Body JsonObject requestParams);

    /**
     * GameApiManager uses this for first and later pages alike; the page field in the body decides
     * which ad sources are zipped with it there.
     */
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("api/appInfo/getAppOrGameInfoList")
    Observable<ResponseBody> d(@Body JsonObject requestParams);

    /**
     * Carousel endpoint, zipped with the video ad in GameApiManager.
     */
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("api/advert/selectCarouselAdInfoAllList")
    Observable<ResponseBody> k(@Body JsonObject requestParams);

    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("api/app/cloudgame/getCloudGamePageList")
    Observable<ResponseBody> f(@Body JsonObject requestParams);
    
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("api/app/cloudgame/getCloudGameDetail")
    Observable<ResponseBody> i(@Body JsonObject requestParams);

    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("api/app/cloudgame/getCloudGamePageListByIds")
    Observable<ResponseBody> e(@Body JsonObject requestParams);

    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("api/appInfo/getAppOrGameInfoListSearch")
    Observable<ResponseBody> j(@Body JsonObject requestParams);

    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("api/comment/pageInfo")
    Observable<ResponseBody> h(@Body JsonObject requestParams);

    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("api/comment/detail")
    Observable<ResponseBody> c(@Body JsonObject requestParams);

    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("api/resourceCollection/getGameResourceCollectionPageList")
    Observable<ResponseBody> a(@Header("Rest-Token") String restToken, @Body JsonObject requestParams);

    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("api/resourceCollection/addGameResourceCollection")
    Observable<ResponseBody> d(@Header("Rest-Token") String restToken, @Body JsonObject requestParams);

    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("api/comment/save")
    Observable<ResponseBody> c(@Header("Rest-Token") String restToken, @Body JsonObject requestParams);

    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("api/resourceCollection/cancelGameResourceCollection")
    Observable<ResponseBody> b(@Header("Rest-Token") String restToken, @Body JsonObject requestParams);
}
