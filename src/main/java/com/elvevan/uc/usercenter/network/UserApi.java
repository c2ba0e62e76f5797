/*
 * Declares the user-center endpoints as Retrofit methods. Each one posts its map as form fields to
 * a path relative to ApiManager's base URL and emits the reply body as one String. The enum only
 * names actions for ErrorHandlingSubscriber's log, and no code ties it to the methods.
 */
package com.elvevan.uc.usercenter.network;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 统一用户中心接口，每个请求以表单提交，结果为服务器返回的原始字符串
 */
public interface UserApi {

    /** 各接口的名称，用于错误日志 */
    enum UserApiAction {
        doAuthentication, doRegisterOrLogin, sendValidateCode, doDeviceRegister, doBind,
        getAccountInfo, doUnbindOrExit, doCompletionInfo
    }

    /**
     * Nothing is sent until the returned Observable is subscribed, and each subscription sends a
     * new request.
     */
    @FormUrlEncoded
    @POST("authenticate")
    Observable<String> authenticate(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("registerOrLogin")
    Observable<String> registerOrLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sms/send")
    Observable<String> sendSmsCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("device/register")
    Observable<String> registerDevice(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("device/bind")
    Observable<String> bindDevice(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("account/info")
    Observable<String> fetchAccountInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("unbindOrExit")
    Observable<String> unbindOrExit(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("account/complete")
    Observable<String> completeInfo(@FieldMap Map<String, String> map);
}
