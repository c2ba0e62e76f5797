/*
 * Plain data holder for one app's details: type, package name, app name, status, priority,
 * download URL, size, save path, version name, summary, sign, title, update time and category.
 * Each field is public and also has a matching getter and setter, so writing a field directly and
 * calling its setter have the same effect. Nothing is validated or derived.
 */
package com.elvevan.downloader.bean;

/**
 * App信息Bean
 */
public class AppDetail {
    /**
     * 类型
     */
    public int type;

    /**
     * 包名
     */
    public String packageName;

    /**
     * 应用名称
     */
    public String appName;

    /**
     * 状态
     */
    public int status;

    /**
     * 优先级
     */
    public int priority;

    /**
     * 应用下载路径
     */
    public String downloadUrl;

    /**
     * 应用Size
     */
    public long size;

    /**
     * 应用保存路径
     */
    public String savePath;

    /**
     * 应用版本
     */
    public String versionName;

    /**
     * 应用摘要
     */
    public String summary;

    /**
     * 应用效验码
     */
    public String sign;

    /**
     * Title, update time and category have no notes of their own; like the other fields, each
     * stays null or 0 until a setter or a direct assignment fills it.
     */
    public String title;

    /**
     * Stored as a plain long; the class attaches no unit to it, so callers must agree on one.
     */
    public long updateTime;

    public String category;

    public String getAppName() {
        return appName;
    }

    /**
     * Size is a long, so values above Integer.MAX_VALUE fit without overflow.
     */
    public long getSize() {
        return size;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getSign() {
        return sign;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getPriority() {
        return priority;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public int getType() {
        return type;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
