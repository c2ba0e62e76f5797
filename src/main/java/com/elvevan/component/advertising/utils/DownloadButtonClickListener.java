/*
 * Click handler for an ad's download button. It reads the current download state for the app's
 * package and version, then acts on it: start, resume or update through a download-info request,
 * stop a running or waiting download, install a finished package, or open the installed app. Each
 * branch also sets the bar's text and state code directly.
 */
package com.elvevan.component.advertising.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.elvevan.component.advertising.R;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.bean.AdBean.DataBean;
import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.MacroInfo;

public final class DownloadButtonClickListener extends NoMultiClickListener {
    public final DataBean bean;
    public final Context context;
    public final CustomProgressBar progressBar;

    public DownloadButtonClickListener(DataBean bean, Context context, CustomProgressBar progressBar) {
        this.bean = bean;
        this.context = context;
        this.progressBar = progressBar;
    }

    @Override
    public void onNoMultiClick(View v) {
        // Uses the same state values as DownloadProgressUtils.applyButtonState. Values outside 0
        // to 6 fall to default, and the click does nothing.
        int state = ComponentManager.getInstance().getDownloadManager().getIntSetting(bean.getApp().getApp_package(), bean.getApp().getApp_version_code());
        switch (state) {
            case 0: {    //尚未下载
                // For a FragmentActivity without storage permission, the click ends with the bar
                // unchanged. Other Context types skip this check.
                if (context instanceof FragmentActivity && !SystemUtils.checkStoragePermission((FragmentActivity) context)) {
                    return;
                }
                //向服务器请求下载信息
                DownloadProgressUtils.updateButtonState(context, progressBar, bean, false);
                progressBar.setText(context.getResources().getString(R.string.base_package_download));
                // requestDownloadInfo has already queued a waiting (6) state message. When the
                // handler runs on this same thread, that message replaces this 105 after the click
                // returns.
                progressBar.setState(105);
                break;
            }
            case 1:   //正在下载
            case 6: {      //等待下载：暂停下载
                // Removes the package's entry from the download manager, then shows the resume
                // text with state 103. That state makes DownloadStateHandler drop later progress
                // values.
                DownloadProgressUtils.cancelDownload(bean);
                progressBar.setText(context.getResources().getString(R.string.base_package_download_continue));
                progressBar.setState(103);
                break;
            }
            case 2: {    //下载暂停：继续下载
                if (context instanceof FragmentActivity && !SystemUtils.checkStoragePermission((FragmentActivity) context)) {
                    return;
                }
                //向服务器请求下载信息
                DownloadProgressUtils.updateButtonState(context, progressBar, bean, true);
                progressBar.setState(105);
                break;
            }
            case 4: {          //更新
                if (context instanceof FragmentActivity && !SystemUtils.checkStoragePermission((FragmentActivity) context)) {
                    return;
                }
                //向服务器请求下载信息
                DownloadProgressUtils.updateButtonState(context, progressBar, bean, false);
                progressBar.setText(context.getResources().getString(R.string.base_package_update));
                progressBar.setState(105);
                break;
            }
            case 3: {      //下载完成：安装
                progressBar.setText(context.getResources().getString(R.string.base_package_install));
                progressBar.setState(104);
                // Installation reads the APK path stored under the app name; see
                // DownloadProgressUtils.installApk.
                DownloadProgressUtils.installPackage(context, bean);
                break;
            }
            case 5: {   //下载完成：打开
                progressBar.setText(context.getResources().getString(R.string.base_package_open));
                progressBar.setState(106);
                MacroInfo macroInfo = new MacroInfo();
                macroInfo.lat = DeviceInfoUtils.getLatitude();
                macroInfo.lon = DeviceInfoUtils.getLongitude();
                // A non-empty deep link takes priority over the package name. Both calls pass the
                // ad id, the report id and the same trailing 2.
                if (!TextUtils.isEmpty(bean.getDeep_link()))
                    SdkManager.getInstance().openAppByDeepLink(context, macroInfo, bean.getAd_id(), bean.getReport_id(), bean.getDeep_link(), 2);
                else {
                    SdkManager.getInstance().openAppByPkgName(context, macroInfo, bean.getAd_id(), bean.getReport_id(), bean.getApp().getApp_package(), 2);
                }
                break;
            }
            default:
                break;
        }
    }
}
