/*
 * Declares the backend endpoints as a Retrofit interface; ApiClient creates its implementation and
 * subscribes to the results. Each method returns an Observable of the untouched ResponseBody, so
 * parsing is left to the ResponseCallback that receives it. Authentication is passed per call,
 * never stored here. Most user and collection calls carry the short-lived token in the Rest-Token
 * header. Token refresh, logout and account cancellation carry the refresh token in
 * Rest-Refresh-Token.
 */
package com.elvevan.ucservice.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * JSON endpoints set the Content-Type header explicitly and take a Gson JsonObject body.
 * uploadFile is multipart, so it leaves Content-Type to the multipart encoder. logout is a GET
 * without a body, so it sets no Content-Type at all. Endpoint paths are relative, with no leading
 * slash, so they append to the base URL's path rather than replacing it.
 */
public interface ApiService {
    // 发送短信验证码
    @POST("auth/sms/send")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> sendSmsCode(@Body JsonObject jsonObject);

    // 短信验证码校验
    @POST("auth/sms/verify")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> verifySmsCode(@Body JsonObject jsonObject);

    // 更新令牌
    @GET("auth/refreshToken")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> refreshToken(@Header("Rest-Refresh-Token") String refreshToken);

    // 获取用户信息
    @POST("user/get")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> getUser(@Header("Rest-Token") String requestToken);

    // 更新用户信息
    @POST("user/update")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> updateUser(@Header("Rest-Token") String requestToken, @Body JsonObject jsonObject);

    // 文件上传服务
    @Multipart
    @POST("filebrace/upload")
    Observable<ResponseBody> uploadFile(@Header("Rest-Token") String requestToken, @Part MultipartBody.Part part);

    // 退出账号
    @GET("auth/logout")
    Observable<ResponseBody> logout(@Header("Rest-Refresh-Token") String refreshToken);

    // 注销账号
    @POST("auth/cancellation")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> cancelAccount(@Header("Rest-Refresh-Token") String refreshToken);

    // 账号登录
    @POST("auth/login")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> login(@Body JsonObject jsonObject);

    // 保存意见反馈
    @POST("api/feedback/insert")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> insertFeedback(@Header("Rest-Token") String requestToken, @Body JsonObject jsonObject);

    // 添加访客用户
    @POST("api/visitor/new")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> createVisitor(@Body JsonObject jsonObject);

    // 收藏列表
    @POST("api/resourceCollection/getResourceCollectionPageList")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> getResourceCollectionPageList(@Header("Rest-Token") String requestToken, @Body JsonObject jsonObject);

    // 收藏游戏列表
    @POST("api/resourceCollection/getGameResourceCollectionPageList")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> getGameResourceCollectionPage(@Header("Rest-Token") String requestToken, @Body JsonObject jsonObject);

    // 收藏应用列表
    @POST("api/resourceCollection/getAppResourceCollectionPageList")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> getAppResourceCollectionPage(@Header("Rest-Token") String requestToken, @Body JsonObject jsonObject);

    // 取消收藏(全部)
    @POST("api/resourceCollection/cancelResourceCollectionBatch")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> cancelResourceCollection(@Header("Rest-Token") String requestToken, @Body JsonObject jsonObject);

    // 取消收藏(游戏)
    @POST("api/resourceCollection/cancelGameResourceCollectionBatch")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> cancelGameResourceCollection(@Header("Rest-Token") String requestToken, @Body JsonObject jsonObject);

    // 取消收藏(应用)
    @POST("api/resourceCollection/cancelAppResourceCollectionBatch")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> cancelAppResourceCollection(@Header("Rest-Token") String requestToken, @Body JsonObject jsonObject);
}
