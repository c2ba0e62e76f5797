/*
 * Retrofit interface that posts a JSON body to the traffic-info path under the client's base URL,
 * emitting the raw response.
 */
package com.elvevan.cmcchall.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TrafficApi {

    @POST("api/trafficInfo/getTrafficInfo")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> postTrafficInfo(@Body  JsonObject body);
}
