/*
 * Holds one download's URL, icon URL, file name, total length, completion value, version code and
 * several app attributes. Its public fields are read and written directly by the getters and
 * setters. Implementing Serializable lets an instance be written and restored with Java
 * serialization; every field is a primitive or a String, so all of them are included.
 */
package com.elvevan.downloader.bean;

import java.io.Serializable;

/**
 * 文件下载信息Bean
 */
public class FileInfo implements Serializable {
    /**
     * 文件ID
     */
    public int id;

    /**
     * 文件Url
     */
    public String url;

    /**
     * 图标Url
     */
    public String iconUrl;

    /**
     * 文件名称
     */
    public String fileName;

    /**
     * 文件长度
     */
    public long length;

    /**
     * 版本号
     */
    public int versionCode;

    /**
     * 完成度
     */
    public int finished;

    /**
     * 应用包名
     */
    public String packageName;

    /**
     * 应用业务线
     */
    public String appType;

    /**
     * 资源ID
     */
    public String resourceId;

    /**
     * zq AppId
     */
    public String zqAppId;

    /**
     * zq Key
     */
    public String zqKey;

    /**
     * 应用来源
     */
    public int origin;

    public String getAppType() {
        return appType;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFinished() {
        return finished;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public long getLength() {
        return length;
    }

    public int getOrigin() {
        return origin;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getZqAppId() {
        return zqAppId;
    }

    public String getZqKey() {
        return zqKey;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setZqAppId(String zqAppId) {
        this.zqAppId = zqAppId;
    }

    public void setZqKey(String zqKey) {
        this.zqKey = zqKey;
    }

    /**
     * Prints only id, url, fileName, length and finished, so the icon, package, version and app
     * fields never appear in output built from it.
     */
    @Override
    public String toString() {
        return "FileInfo{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", fileName='" + fileName + '\'' +
                ", length=" + length +
                ", finished=" + finished +
                '}';
    }

    /**
     * Leaves every field at null or 0 for callers that fill them through setters.
     */
    public FileInfo() {
    }

    /**
     * Length arrives as an int and widens to the long field, so a length above Integer.MAX_VALUE
     * cannot be passed through this constructor. The package, version and app fields stay null or
     * 0.
     */
    public FileInfo(int id, String url, String fileName, int length, int finished) {
        this.id = id;
        this.url = url;
        this.fileName = fileName;
        this.length = length;
        this.finished = finished;
    }

    /**
     * Fills the URL, icon, name, package, length and version but leaves id and finished at 0. App
     * type, resource id, zq fields and origin also stay unset.
     */
    public FileInfo(String url, String iconUrl, String fileName, String packageName, long length, int versionCode) {
        this.url = url;
        this.iconUrl = iconUrl;
        this.fileName = fileName;
        this.packageName = packageName;
        this.length = length;
        this.versionCode = versionCode;
    }
}
