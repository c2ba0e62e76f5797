/*
 * Mutable record of one download: a status code from the constants below, ad id, source URL, app
 * name, local file path, callback listener, ad type and package name. SdkReceiver matches pkgName
 * and DOWNLOAD_COMPLETE to decide whose listener hears onInstallDone.
 */
package com.zalrovik.advsdk.bean;

import com.zalrovik.advsdk.inter.AdvListener;

import java.io.Serializable;

public class DownBeanInfo implements Serializable {
    public static final int DOWNLOADING = 1;//下载
    public static final int DOWNLOAD_STOP = 2;//暂停
    public static final int DOWNLOAD_COMPLETE = 3;//下载完成
    public static final int DOWNLOAD_NO = 0;//未下载
    public int status;//当前下载的状态
    public String advId;//广告id
    public String url;
    public String app_name;
    /**
     * Empty rather than null until a path is known.
     */
    public String localPath = "";
    public AdvListener actionListener;
    public int ad_type;
    public String pkgName;

}
