/*
 * Three-way zip function for the first page of GameApiManager.getAppOrGameInfoList, combining the
 * list response, the feed ad and the rank search data into one GameResponseBean.
 */
package com.elvevan.optimal.component.gamecategory.net.api;

import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameResponseBean;

import io.reactivex.functions.Function3;

import okhttp3.ResponseBody;

public class RankDataZipper implements Function3<ResponseBody, AdBean, GameRankSearchBean, GameResponseBean> {

    public final GameApiManager manager;

    public RankDataZipper(GameApiManager manager) {
        this.manager = manager;
    }

    @Override
    public GameResponseBean apply(ResponseBody body, AdBean adBean, GameRankSearchBean rankSearchBean) throws Exception {
        GameResponseBean data = new GameResponseBean();
        data.setResponseBody(body);
        // The first feed ad goes in the top slot here, whereas DetailDataZipper uses the bottom
        // slot for later pages; rank search data is set even when no ad came back.
        if(adBean.getData() != null && !adBean.getData().isEmpty()){
            data.setTopAd(adBean.getData().get(0));
        }
        data.setRankSearch(rankSearchBean);
        return data;
    }
}
