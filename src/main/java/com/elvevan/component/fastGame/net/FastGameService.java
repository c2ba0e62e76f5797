package com.elvevan.component.fastGame.net;

import com.elvevan.component.advertising.net.bean.DownInfoBean;
import com.elvevan.component.fastGame.net.bean.GameModularBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 快游戏API
 */
public interface FastGameService {

    /**
     * 模块化列表
     * @param body 数据
     * @return 数据流
     */
    @FormUrlEncoded
    @POST("api/gameModular/list")
    Observable<GameModularBean> gameModularList(@FieldMap Map<String, Object> body);

    /**
     * 下载信息
     * @param body 数据
     * @return 数据流
     */
    @FormUrlEncoded
    @POST("api/app/downInfo")
    Observable<DownInfoBean> downInfo(@FieldMap Map<String, Object> body);

}
