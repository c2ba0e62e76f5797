/*
 * Combines a raw game-list response with a feed ad result into one GameResponseBean, serving as
 * the two-source zip function for the list request in GameApiManager when the page is not the
 * first.
 */
package com.elvevan.optimal.component.gamecategory.net.api;

import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameResponseBean;

import io.reactivex.functions.BiFunction;

import okhttp3.ResponseBody;

public class DetailDataZipper implements BiFunction<ResponseBody, AdBean, GameResponseBean> {

    public final GameApiManager manager;

    public DetailDataZipper(GameApiManager manager) {
        this.manager = manager;
    }

    @Override
    public GameResponseBean apply(ResponseBody responseBody, AdBean adBean) throws Exception {
        GameResponseBean data = new GameResponseBean();
        data.setResponseBody(responseBody);
        // Only the first ad in the list is kept, as the bottom ad; a null or empty ad list leaves
        // it unset while the body is still passed on.
        if(adBean.getData() != null && !adBean.getData().isEmpty()){
            data.setBottomAd(adBean.getData().get(0));
        }
        return data;
    }
}
