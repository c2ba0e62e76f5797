/*
 * Receiver contract for ResponseHandler. Each success method gets the bean parsed for one request
 * type, and onError gets a failure message with the handler's type code. Which method fires
 * depends only on the type the handler was built with.
 */
package com.elvevan.optimal.component.newexperience.net.api;

import com.elvevan.optimal.component.newexperience.net.bean.DownloadInfoBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageBaseInfoBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageCollectBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageCommentsInfoBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageDetailBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageLayoutBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageScoreBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageScoreContentBean;

public interface PackageCallback {
    void onPackageBaseInfo(PackageBaseInfoBean packageDetailBean);

    void onCollect(PackageCollectBean packageCollectBean);

    void onComments(PackageCommentsInfoBean packageCommentsInfoBean);

    void onDetail(PackageDetailBean packageDetailBean);

    void onLayout(PackageLayoutBean packageLayoutBean);

    void onScore(PackageScoreBean packageScoreBean);

    void onScoreContent(PackageScoreContentBean packageScoreContentBean);

    /**
     * Receives the same bean class as onPackageBaseInfo: type 112 routes here, and type 114 routes
     * to onPackageBaseInfo.
     */
    void onGameDetail(PackageBaseInfoBean packageDetailBean);

    /**
     * responseType is the handler's type code and is the only way to tell which request failed.
     * msg can be a short label or "result error..result:" followed by the full raw response.
     */
    void onError(String msg, int responseType);

    void onCancelCollect(PackageBaseInfoBean packageBaseInfoBean);

    void onAddCollect(PackageBaseInfoBean packageBaseInfoBean);

    /**
     * type is 116 or 117, the two codes that share convertDownloadInfo.
     */
    void onDownloadInfo(int type, DownloadInfoBean downloadInfoBean);
}
