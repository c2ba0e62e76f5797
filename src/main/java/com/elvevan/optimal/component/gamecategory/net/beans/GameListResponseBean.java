/*
 * Bundles one carousel answer as three parts that the caller sets: the raw body, the banner ad
 * loaded with it, and the entries parsed from that body. GameProgressObserver hands any instance
 * of it to its parser's parseLoopHolder.
 */
package com.elvevan.optimal.component.gamecategory.net.beans;

import com.elvevan.component.basecomponent.bean.AdBean;
import java.util.List;
import okhttp3.ResponseBody;

/**
 * The carousel answer with the banner ad loaded beside it; the entries are parsed from the
 * body into list.
 */
public class GameListResponseBean {
    /**
     * An OkHttp body can be read only once, so after list is parsed from it the stream has nothing
     * left to give.
     */
    public ResponseBody responseBody;
    public AdBean.DataBean ad;
    public List<DownloadItemBean> list;

    public ResponseBody getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    public AdBean.DataBean getAd() {
        return ad;
    }

    public void setAd(AdBean.DataBean ad) {
        this.ad = ad;
    }

    public List<DownloadItemBean> getList() {
        return list;
    }

    public void setList(List<DownloadItemBean> list) {
        this.list = list;
    }
}
