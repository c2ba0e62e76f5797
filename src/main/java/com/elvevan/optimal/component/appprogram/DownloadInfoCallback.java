/*
 * Continues a download tap after the "api/app/downInfo" reply. A reply with apps stores the
 * DownloadInfoBean and its first app on the controller. It then reports an exposure through
 * SdkManager, with the device location and the whole app list as JSON, and triggers the package
 * action. An empty reply or a failure makes the controller refresh its download state instead.
 */
package com.elvevan.optimal.component.appprogram;

import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.elvevan.optimal.component.appprogram.net.api.ApiCallback;
import com.elvevan.optimal.component.appprogram.net.beans.BaseBean;
import com.elvevan.optimal.component.appprogram.net.beans.DownloadInfoBean;
import com.google.gson.Gson;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.MacroInfo;

/**
 * Title: 请求网络后续回调
 */
public class DownloadInfoCallback implements ApiCallback{

    public final DownloadClickListener downloadClickListener;

    public DownloadInfoCallback(DownloadClickListener clickListener) {
        this.downloadClickListener = clickListener;
    }

    @Override
    public void onSuccess(String apiName, BaseBean bean) {

        // Any other API name, a null bean or another bean type is ignored without touching the
        // controller.
        if("api/app/downInfo".equals(apiName) && bean != null){
            if(bean instanceof DownloadInfoBean){
                // An absent or empty app_list is handled like a failure. Otherwise its first entry becomes the holder's app.
                if (((DownloadInfoBean) bean).getApp_list() == null || ((DownloadInfoBean) bean).getApp_list().isEmpty()) {
                    downloadClickListener.holder.updateDownloadState();
                    return;
                }
                // Stored before the first entry is read back through getDownloadInfo, so both
                // calls see the same bean; after this, DownloadClickListener skips the request on
                // later taps.
                AppDownloadController.setDownloadInfo(downloadClickListener.holder, (DownloadInfoBean) bean);

                AppDownloadController.setAppListBean(downloadClickListener.holder, AppDownloadController.getDownloadInfo(downloadClickListener.holder).getApp_list().get(0));

                //============下载曝光监测============
                MacroInfo macroInfo = new MacroInfo();
                //地理位置
                macroInfo.lat = DeviceInfoUtils.getLatitude();
                macroInfo.lon = DeviceInfoUtils.getLongitude();
                //广告物料展现宽高
                macroInfo.req_height = 0;
                macroInfo.req_width = 0;
                //广告素材宽高
                macroInfo.adv_width = 0;
                macroInfo.adv_height = 0;
                //点击信息
                macroInfo.down_x = 0;
                macroInfo.down_y = 0;
                macroInfo.up_x = 0;
                macroInfo.up_y = 0;
                macroInfo.down_offset_x = 0;
                macroInfo.down_offset_y = 0;
                macroInfo.up_offset_x = 0;
                macroInfo.up_offset_y = 0;
                SdkManager.getInstance().exposure(
                        AppDownloadController.getContext(downloadClickListener.holder), macroInfo, new Gson().toJson(AppDownloadController.getDownloadInfo(downloadClickListener.holder).getApp_list()), 1);
                // Runs only after the exposure call, with the app list bean already set.
                AppDownloadController.triggerPackageAction(downloadClickListener.holder);
            }
        }
    }

    @Override
    public void onFailure(String apiName, String errorMsg) {
        downloadClickListener.holder.updateDownloadState();
    }
}
