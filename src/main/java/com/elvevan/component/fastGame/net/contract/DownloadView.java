/*
 * Callbacks that DownloadObserver drives for a download-info request: a status-0 result goes to
 * showDownInfo, any other status goes to showDownInfoError, a stream failure goes to
 * showLoadError, and completion goes to onLoadComplete.
 */
package com.elvevan.component.fastGame.net.contract;

import com.elvevan.component.fastGame.net.BaseView;
import com.elvevan.component.advertising.net.bean.DownInfoBean;

public interface DownloadView extends BaseView {
    /**
     * 结束加载
     */
    void onLoadComplete();

    /**
     * 显示下载信息
     *
     * @param downInfoBean 下载信息
     */
    void showDownInfo(DownInfoBean downInfoBean);

    /**
     * 游戏下载错误 ，不能下载
     *
     * @param msg          错误信息
     */
    void showDownInfoError(String msg, DownInfoBean downInfoBean);

    /**
     * 网络错误
     */
    void showLoadError(Throwable throwable);
}
