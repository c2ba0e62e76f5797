/*
 * Receives the resolved download link and click id and starts the real download: onResult writes
 * them into the shared DownBeanInfo and the ad's macroBean, then calls
 * AdvManager.callStartDownload with the application context.
 */
package com.zalrovik.advsdk.manager;

import android.content.Context;

import com.zalrovik.advsdk.bean.AdvDataBean;
import com.zalrovik.advsdk.bean.DownBeanInfo;
import com.zalrovik.advsdk.download.DownloadManager2;
import com.zalrovik.advsdk.out.AppStatusCallback;

public class DownloadUrlReadyCallback implements DownloadManager2.ResultCallback {
    public final AdvManager manager;
    public final DownBeanInfo downInfo;
    public final AdvDataBean advData;
    public final Context context;
    public final AppStatusCallback statusCallback;

    public DownloadUrlReadyCallback(AdvManager manager, DownBeanInfo downInfo, AdvDataBean advData, Context context, AppStatusCallback statusCallback) {
        this.manager = manager;
        this.downInfo = downInfo;
        this.advData = advData;
        this.context = context;
        this.statusCallback = statusCallback;
    }

    @Override
    public void onResult(String[] urls) {
        // urls needs at least two entries, index 0 the download URL and index 1 the click id, and
        // a shorter array throws here; both writes come first so callStartDownload receives the
        // updated downInfo and macroBean.
        downInfo.url = urls[0];
        advData.macroBean.clickid = urls[1];
        AdvManager.callStartDownload(manager, context.getApplicationContext(), advData, downInfo, advData.macroBean, statusCallback);
    }
}
