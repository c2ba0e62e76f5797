/*
 * Bundles one app or game list answer with what was loaded beside it: the raw body, the items
 * parsed from it, a top ad, a bottom ad and the game rank search result. GameProgressObserver
 * routes an instance to its parser's parse, because it is neither a carousel holder nor a body.
 */
package com.elvevan.optimal.component.gamecategory.net.beans;

import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import java.util.ArrayList;
import okhttp3.ResponseBody;

/**
 * The app/game list answer with the ads and game rank loaded beside it; the items are parsed
 * from the body.
 */
public class GameResponseBean {
    /**
     * An OkHttp body is read only once, so items has to be parsed from it before anything else
     * reads the stream.
     */
    public ResponseBody responseBody;
    public ArrayList<GameItemBean> items;
    public AdBean.DataBean topAd;
    public AdBean.DataBean bottomAd;
    public GameRankSearchBean rankSearch;

    public ResponseBody getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    public ArrayList<GameItemBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<GameItemBean> items) {
        this.items = items;
    }

    public AdBean.DataBean getTopAd() {
        return topAd;
    }

    public void setTopAd(AdBean.DataBean topAd) {
        this.topAd = topAd;
    }

    public AdBean.DataBean getBottomAd() {
        return bottomAd;
    }

    public void setBottomAd(AdBean.DataBean bottomAd) {
        this.bottomAd = bottomAd;
    }

    public GameRankSearchBean getRankSearch() {
        return rankSearch;
    }

    public void setRankSearch(GameRankSearchBean rankSearch) {
        this.rankSearch = rankSearch;
    }
}
