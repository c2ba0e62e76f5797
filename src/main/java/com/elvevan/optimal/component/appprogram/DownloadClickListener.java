/*
 * Handles a tap on an app's download button through the AppDownloadController it holds. If the
 * controller has no download info yet, action types 1, 3 and 6 build an app entry locally from the
 * item's package, name and version code. Other types first fetch "api/app/downInfo" and let
 * DownloadInfoCallback continue. Once download info exists, each tap goes straight to
 * triggerPackageAction.
 */
package com.elvevan.optimal.component.appprogram;

import android.os.Message;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.utils.CommonParams;
import com.elvevan.optimal.component.appprogram.net.api.ApiClient;
import com.elvevan.optimal.component.appprogram.net.api.ApiRequest;
import com.elvevan.optimal.component.appprogram.net.beans.DownloadInfoBean;

/**
 * Title: 点击监听事件
 */
public class DownloadClickListener extends NoMultiClickListener {

    public final AppDownloadController holder;
    /**
     * Chosen by whoever builds the listener; only 0, 1, 3 and 6 are treated specially here.
     */
    public final int actionType;

    public DownloadClickListener(AppDownloadController holder, int actionType) {
        super();
        this.holder = holder;
        this.actionType = actionType;
    }

    @Override
    public void onNoMultiClick(View view) {

        if (AppDownloadController.getDownloadInfo(holder) == null) {//下载列表为空表示还没有点击过立即下载

            if (actionType == 3 || actionType == 1 || actionType==6) {
                AppDownloadController.setAppListBean(holder, new DownloadInfoBean.AppListBean());
                AppDownloadController.getAppListBean(holder).setPackage_name(AppDownloadController.getItemBean(holder).getItem_pkg());
                AppDownloadController.getAppListBean(holder).setName(AppDownloadController.getItemBean(holder).getItem_name());
                AppDownloadController.getAppListBean(holder).setVersion_code(AppDownloadController.getItemBean(holder).getItem_version_code());
                AppDownloadController.triggerPackageAction(holder);
            } else {
                if (actionType == 0) {
                    // For type 0 the button is first switched to waiting: ProgressMessageHandler
                    // maps what 2 with arg1 6 to the waiting label and state 107.
                    Message message = Message.obtain();
                    message.obj = AppDownloadController.getProgressBar(holder);
                    message.what = 2;
                    message.arg1 = 6;
                    AppDownloadController.getDownloadHandler().sendMessage(message);
                }
                // The callback keeps this listener so it can reach the same controller when the
                // reply arrives.
                ApiRequest apiRequest = new ApiRequest("api/app/downInfo", new DownloadInfoCallback(this));
                ApiClient.getInstance()
                        .requestDownInfo(apiRequest, CommonParams.buildPackageBody(AppDownloadController.getContext(holder), AppDownloadController.getItemBean(holder).getItem_pkg(), AppDownloadController.getItemBean(holder).getItem_id(), AppDownloadController.getSource(holder), ""));
            }

        } else {
            AppDownloadController.triggerPackageAction(holder);
        }
    }

}
