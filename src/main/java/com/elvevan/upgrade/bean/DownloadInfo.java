/*
 * Plain holder of the parameters AppUpgradeManager needs to download an APK.
 * UpgradeManager.startBackgroundDownload fills it field by field, and toString is used for
 * logging.
 */
package com.elvevan.upgrade.bean;

import android.support.annotation.NonNull;

/**
 * 下载器参数
 */
public class DownloadInfo {
    public String title;
    public String description;
    public String url;
    public boolean isForced;
    public boolean isMoveTaskToBack;
    public String md5;
    public String apkName;

    @NonNull
    @Override
    public String toString() {
        return "{title: " + title + ", description: " + description + ", url: " + url + ", isForce: " + isForced
                + ", isSilent: " + isMoveTaskToBack + ", md5: " + md5 + ", apkName: " +apkName + "}";
    }
}
