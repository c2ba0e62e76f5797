/*
 * Click handler for a download button. It reads the item's stored download status from the
 * download service and branches on it: start, restart or update a download, install, open, or
 * cancel a running or waiting download. Each branch sets the progress bar's text and state on the
 * click itself. The model, context and bar are fixed at construction, so one listener serves one
 * item.
 */
package com.elvevan.optimal.component.newexperience;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.optimal.component.newexperience.model.ExperienceItem;

public final class DownloadButtonClickListener extends NoMultiClickListener {
    public final ExperienceItem model;
    public final Context context;
    public final CustomProgressBar progressBar;

    /**
     * @param model       数据项
     * @param context     上下文
     * @param progressBar 进度条
     */
    public DownloadButtonClickListener(ExperienceItem model, Context context, CustomProgressBar progressBar) {
        this.model = model;
        this.context = context;
        this.progressBar = progressBar;
    }

    @Override
    public void onNoMultiClick(View view) {
        // The status is looked up by the share URL and the view type. ExperienceItemBuilder fills
        // these with the app package name and the app version code.
        int status = ComponentManager.getInstance().getDownloadService().getIntSetting(model.getShareUrl(), model.getViewType());
        LogUtils.debug("setClickListener", "click..download status:" + status + " --name:" + model.getAvatarUrl());
        switch (status) {
            case 0://开始下载
                // Only an Activity context goes through the storage permission check. If the check
                // fails, the click ends with no download and no change to the bar. Other contexts
                // skip the check and go straight to the download.
                if (context instanceof FragmentActivity)//activity
                    if (!SystemUtils.checkStoragePermission((FragmentActivity) context))
                        return;
                NewExperienceUtils.startDownload(context, progressBar, model);
                progressBar.setText(context.getResources().getString(R.string.base_package_download));
                progressBar.setState(105);
                break;
            case 3://安装
                progressBar.setText(context.getResources().getString(R.string.base_package_install));
                progressBar.setState(104);
                NewExperienceUtils.installApk(context, model);
                // The event carries the app name, which the builder stores in avatarUrl, and the
                // app id held in userName.
                NewExperienceUtils.trackEvent("100010", "用户下载应用类别APP", new String[]{"install"}, model.getAvatarUrl(), model.getUserName());
                break;
            case 4://更新开始下载
                if (context instanceof FragmentActivity)//activity
                    if (!SystemUtils.checkStoragePermission((FragmentActivity) context))
                        return;
                NewExperienceUtils.startDownload(context, progressBar, model);
                progressBar.setText(context.getResources().getString(R.string.base_package_update));
                progressBar.setState(105);
                break;
            case 5://打开
                progressBar.setText(context.getResources().getString(R.string.base_package_open));
                progressBar.setState(106);
                NewExperienceUtils.openApp(context, model);
                break;
            case 6://等待下载
            case 1://下载中
                // Waiting (6) falls through to downloading (1). A tap on either one calls
                // cancelDownload and shows the continue text with state 103.
                NewExperienceUtils.cancelDownload(model);
                progressBar.setText(context.getResources().getString(R.string.base_package_download_continue));
                progressBar.setState(103);
                break;
            case 2://重新开始下载
                if (context instanceof FragmentActivity)//activity
                    if (!SystemUtils.checkStoragePermission((FragmentActivity) context))
                        return;
                // Restart leaves the bar's text as it is and changes only the state to 105. The
                // start and update branches set new text as well.
                NewExperienceUtils.startDownload(context, progressBar, model);
                progressBar.setState(105);
                break;
            default:
                break;
        }
    }
}
