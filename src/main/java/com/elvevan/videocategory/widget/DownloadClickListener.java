/*
 * Handles a click on a download control. When the controller has no download info yet, it either
 * fills the app info from the bound item or requests the info from the server, and AppInfoCallback
 * finishes that work. When info is already present, it goes straight to performUpdate.
 */
package com.elvevan.videocategory.widget;

import android.os.Message;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.utils.CommonParams;
import com.elvevan.optimal.component.newexperience.net.bean.DownloadInfoBean;
import com.elvevan.videocategory.net.api.RetrofitClient;

public class DownloadClickListener extends NoMultiClickListener {
    public final AppDownloadController downloadView;
    /**
     * The download state that picks which branch runs when no info is cached.
     */
    public final int action;

    public DownloadClickListener(AppDownloadController downloadView, int action) {
        this.downloadView = downloadView;
        this.action = action;
    }

    @Override
    public void onNoMultiClick(View v) {
        // Download info is set by AppInfoCallback after a successful request, so a first click
        // normally takes this branch.
        if (AppDownloadController.getDownloadInfo(downloadView) == null) {
            // states 3 (install), 1 (downloading) and 6 (waiting) build the app info locally
            if (action == 3 || action == 1 || action == 6) {
                // No request is made here: package name, name and version code are copied from the
                // bound item, and the rest of the app info keeps its defaults.
                AppDownloadController.setAppInfo(downloadView, new DownloadInfoBean.AppListBean());
                AppDownloadController.getAppInfo(downloadView).setPackage_name(AppDownloadController.getItem(downloadView).getItem_pkg());
                AppDownloadController.getAppInfo(downloadView).setName(AppDownloadController.getItem(downloadView).getItem_name());
                AppDownloadController.getAppInfo(downloadView).setVersion_code(AppDownloadController.getItem(downloadView).getItem_version_code());
                AppDownloadController.performUpdate(downloadView);
            } else {
                // For state 0 the bar is first switched to waiting while the request is in flight:
                // in DownloadStateHandler, what 2 with arg1 6 sets the waiting text and state 107.
                if (action == 0) {
                    Message message = Message.obtain();
                    message.obj = AppDownloadController.getProgressBar(downloadView);
                    message.what = 2;
                    message.arg1 = 6;
                    AppDownloadController.getHandler().sendMessage(message);
                }
                AppInfoCallback callback = new AppInfoCallback(this);
                // The body carries the item's package and id, the controller's label and an empty
                // final field; the callback holds this listener so it can reach downloadView.
                RetrofitClient.getInstance().downInfo("api/app/downInfo", callback,
                        CommonParams.buildPackageBody(AppDownloadController.getContext(downloadView),
                                AppDownloadController.getItem(downloadView).getItem_pkg(),
                                AppDownloadController.getItem(downloadView).getItem_id(),
                                AppDownloadController.getLabel(downloadView), ""));
            }
        } else {
            AppDownloadController.performUpdate(downloadView);
        }
    }



}
