/*
 * Declares the ad server's POST endpoints for Retrofit; each one sends its map as form-encoded
 * fields and returns an Observable of the reply parsed into a bean.
 */
package com.elvevan.component.advertising.net;

import com.elvevan.component.advertising.net.bean.DownInfoBean;
import com.elvevan.component.advertising.net.bean.StartRecBean;
import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.bean.GameRankSearchBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdService {


    /**
     * 请求广告
     * @param map 请求的参数
     */
    @FormUrlEncoded
    @POST("api/ads/list.do")
    Observable<AdBean> listAds(@FieldMap Map<String,Object> map);

    /**
     * 根据应用的包名，获取下载apk的地址
     * @param params 请求的参数
     */
    @FormUrlEncoded
    @POST("api/app/downInfo")
    Observable<DownInfoBean> downInfo(@FieldMap Map<String, Object> params);


    /**
     * Posts the map as form fields and parses the reply into GameRankSearchBean.
     */
    @FormUrlEncoded
    @POST("api/appModular/gameRankSearch")
    Observable<GameRankSearchBean> gameRankSearch(@FieldMap Map<String, Object> map);

    /**
     * 请求开屏推荐
     * @param params 请求的参数
     */
    @FormUrlEncoded
    @POST("api/appModular/startRecom")
    Observable<StartRecBean> startRecom(@FieldMap Map<String, Object> params);
}
