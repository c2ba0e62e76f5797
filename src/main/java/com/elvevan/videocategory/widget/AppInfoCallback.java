/*
 * Handles the reply to the app download-info request started by DownloadClickListener. On a usable
 * reply it stores the info on the listener's AppDownloadController, makes the first listed app the
 * current app, reports an exposure through the SDK manager and then calls performUpdate. An empty
 * app list or any error instead rebinds the controller's download status.
 */
package com.elvevan.videocategory.widget;

import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.elvevan.optimal.component.newexperience.net.bean.DownloadInfoBean;
import com.elvevan.videocategory.net.api.ApiCallback;
import com.google.gson.Gson;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.MacroInfo;

public class AppInfoCallback implements ApiCallback {

    /**
     * The listener whose downloadView both the success path and the error path write to.
     */
    public final DownloadClickListener listener;

    public AppInfoCallback(DownloadClickListener listener){
        this.listener = listener;
    }
    @Override
    public void onSuccess(String path, Object data) {
        // Replies for any other path are ignored.
        if ("api/app/downInfo".equals(path)) {
            if (data != null && data instanceof DownloadInfoBean) {
                // An empty app list is handled like a failed request.
                if (((DownloadInfoBean) data).getApp_list().isEmpty()) {
                    onError(path, "empty app_list");
                    return;
                }
                AppDownloadController.setDownloadInfo(listener.downloadView, (DownloadInfoBean)data);
                // Reads the info back from the controller, so this must run after setDownloadInfo;
                // only the first app in the list becomes the current app.
                AppDownloadController.setAppInfo(listener.downloadView,
                        AppDownloadController.getDownloadInfo(listener.downloadView).getApp_list().get(0));

                // Only latitude and longitude come from the device; every size and touch
                // coordinate is sent as 0.
                MacroInfo info = new MacroInfo();
                info.lat = DeviceInfoUtils.getLatitude();
                info.lon = DeviceInfoUtils.getLongitude();
                info.req_height = 0;
                info.req_width = 0;
                info.adv_width = 0;
                info.adv_height = 0;
                info.down_x = 0;
                info.down_y = 0;
                info.up_x = 0;
                info.up_y = 0;
                info.down_offset_x = 0;
                info.down_offset_y = 0;
                info.up_offset_x = 0;
                info.up_offset_y = 0;

                // The whole app list goes with the exposure, serialized to JSON with Gson, and
                // performUpdate runs only after this call.
                SdkManager.getInstance().exposure(AppDownloadController.getContext(listener.downloadView),info
                        ,new Gson().toJson(AppDownloadController.getDownloadInfo(listener.downloadView).getApp_list()),1);

                AppDownloadController.performUpdate(listener.downloadView);
            }
        }

    }

    @Override
    public void onError(String path, String message) {
        // Reached when the request fails, and from onSuccess when app_list is empty.
        listener.downloadView.bindDownloadStatus();

    }
}
