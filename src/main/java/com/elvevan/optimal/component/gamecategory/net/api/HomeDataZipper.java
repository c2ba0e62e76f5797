/*
 * Merges the carousel response with the video ad result into a GameListResponseBean, serving as
 * the zip function in GameApiManager.getCarouselAdInfoListWithAd.
 */
package com.elvevan.optimal.component.gamecategory.net.api;

import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameListResponseBean;

import io.reactivex.functions.BiFunction;

import okhttp3.ResponseBody;

public class HomeDataZipper implements BiFunction<ResponseBody, AdBean, GameListResponseBean> {

    public final GameApiManager manager;

    public HomeDataZipper(GameApiManager manager) {
        this.manager = manager;
    }

    @Override
    public GameListResponseBean apply(ResponseBody responseBody, AdBean adBean) throws Exception {
        GameListResponseBean data = new GameListResponseBean();
        data.setResponseBody(responseBody);
        // Only the first ad is kept; a null or empty ad list leaves the ad unset while the
        // response body is still passed on.
        if(adBean.getData() != null && !adBean.getData().isEmpty()){
            data.setAd(adBean.getData().get(0));
        }
        return data;
    }
}
