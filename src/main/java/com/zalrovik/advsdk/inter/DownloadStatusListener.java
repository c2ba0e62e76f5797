/*
 * Four callbacks, each with the DownBeanInfo of the download, for its start, finish, cancel and
 * the start of its install.
 */
package com.zalrovik.advsdk.inter;

import com.zalrovik.advsdk.bean.DownBeanInfo;

/**
 * What DownloadManager2 tells the one who started a download.
 */
public interface DownloadStatusListener {

    void onDownloadStart(DownBeanInfo info);

    void onDownloadFinish(DownBeanInfo info);

    void onDownloadCancel(DownBeanInfo info);

    void onInstallStart(DownBeanInfo info);
}
