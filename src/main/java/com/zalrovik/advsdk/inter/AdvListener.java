/*
 * Adds pause, install and app-open events to the download callbacks, each for one DownBeanInfo; an
 * implementation must handle the events of both interfaces.
 */
package com.zalrovik.advsdk.inter;

import com.zalrovik.advsdk.bean.DownBeanInfo;

/**
 * A download listener that also hears of the pause, the install and the opening of the app. It is
 * kept on DownBeanInfo.actionListener, where SdkReceiver finds it when the package is installed.
 */
public interface AdvListener extends DownloadStatusListener {

    void onDownloadPause(DownBeanInfo info);

    void onInstallDone(DownBeanInfo info);

    void onOpenApp(DownBeanInfo info);

    void onOpenAppSuccess(DownBeanInfo info);

    void onOpenAppFail(DownBeanInfo info);
}
