/*
 * Handles the result of the download-info request started by
 * DownloadProgressUtils.requestDownloadInfo. A usable reply may first send an exposure report
 * through SdkManager, then hands the first listed app to the download manager together with an
 * AppDownloadListener. Any other reply, or a failure, redraws the button from the stored download
 * state, which replaces the waiting look shown while the request ran.
 */
package com.elvevan.component.advertising.utils;

import android.content.Context;

import com.elvevan.component.advertising.net.ResultCallback;
import com.elvevan.component.advertising.net.bean.DownInfoBean;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.bean.AdBean.DataBean;
import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.google.gson.Gson;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.MacroInfo;

public final class DownInfoCallback implements ResultCallback<DownInfoBean> {

    public final boolean reportExposure;
    public final Context context;
    public final CustomProgressBar progressBar;
    public final DataBean bean;

    public DownInfoCallback(boolean reportExposure, Context context, CustomProgressBar progressBar, DataBean bean) {
        this.reportExposure = reportExposure;
        this.context = context;
        this.progressBar = progressBar;
        this.bean = bean;
    }

    @Override
    public void onSuccess(DownInfoBean data) {
        // A reply counts as usable only with status 0 and at least one app entry.
        if (data.getStatus() == 0 && data.getApp_list() != null && !data.getApp_list().isEmpty()) {
            // Exposure is reported only when the flag is false. DownloadButtonClickListener passes
            // false for a fresh download or an update, and true when resuming a paused one.
            if(!reportExposure){
                MacroInfo macroInfo = new MacroInfo();
                macroInfo.lat = DeviceInfoUtils.getLatitude();
                macroInfo.lon = DeviceInfoUtils.getLongitude();
                SdkManager.getInstance().exposure(context,macroInfo,new Gson().toJson(data.getApp_list()),1);
                android.util.Log.d("DownloadProgressUtils",  "onRequestSuccess: 曝光");
            }
            // Entries after the first are ignored.
            DownInfoBean.AppListBean appBean = data.getApp_list().get(0);
            ComponentManager.getInstance().getDownloadManager().reportPlayCompletion(appBean.getDownload_url(), appBean.getIcon_url(),
                    appBean.getName(), appBean.getPackage_name(), appBean.getApp_size(),
                    appBean.getVersion_code(), "10002", appBean.getPackage_name(), String.valueOf(appBean.getApp_id()),
                    appBean.getKey(), new AppDownloadListener(this, appBean));
        } else {
            DownloadProgressUtils.refreshButtonState(context, progressBar, this.bean);
        }
    }

    @Override
    public void onFailure(String message) {
        DownloadProgressUtils.refreshButtonState(context, progressBar, bean);
    }
}
