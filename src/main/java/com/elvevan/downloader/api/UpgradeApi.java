package com.elvevan.downloader.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Api接口
 */
public interface UpgradeApi {

    /**
     * 获取升级列表
     *
     * @param items json参数
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/appInfo/getUpgradeableList")
    Observable<ResponseBody> fetchUpgradeableList(
            @Body JsonObject items);
}
