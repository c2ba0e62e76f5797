/*
 * Describes one download thread: the task's descriptive fields copied from a FileInfo, plus the
 * thread's own id, byte range and state. Callers build one per thread from a FileInfo, set
 * threadId, startPos and endPos, and then read or update it through the public fields or the
 * matching getters and setters. Nothing here checks or derives any value.
 */
package com.elvevan.downloader.bean;

import com.elvevan.downloader.DownloaderManager;

/**
 * 下载任务Bean
 */
public class ThreadInfo {
    /**
     * 线程ID
     */
    public int threadId;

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
    public long fileLength;

    /**
     * 版本号
     */
    public int versionCode;

    /**
     * 开始位置
     */
    public long startPos;

    /**
     * 结束位置
     */
    public long endPos;

    /**
     * 状态
     */
    public int state;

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
    
    /**
     * Each instance mirrors one row of thread_info. threadId tells apart the rows that one package
     * may hold. The list queries in the DAO return only the row with threadId 0 as the task
     * itself.
     */
    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }
    
    /**
     * Stored as given; the constructor copies it from FileInfo together with zqAppId.
     */
    public void setZqKey(String zqKey) {
        this.zqKey = zqKey;
    }
    
    /**
     * Set from FileInfo.getLength, so it is the whole file's length, not the size of this thread's
     * range.
     */
    public long getFileLength() {
        return fileLength;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getFileName() {
        return fileName;
    }
    
    public String getAppType() {
        return appType;
    }

    public int getThreadId() {
        return threadId;
    }

    public String getPackageName() {
        return packageName;
    }
    
    public String getResourceId() {
        return resourceId;
    }
    
    public String getZqAppId() {
        return zqAppId;
    }
    public String getZqKey() {
        return zqKey;
    }

    public int getOrigin() {
        return origin;
    }

    public long getEndPos() {
        return endPos;
    }

    /**
     * Nothing ties endPos to startPos or fileLength; any value is stored.
     */
    public void setEndPos(long endPos) {
        this.endPos = endPos;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Any int is accepted, and it replaces the STATE_FAILED that the FileInfo constructor sets.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * The bean never advances startPos itself; it changes only through this setter or the public
     * field.
     */
    public void setStartPos(long startPos) {
        this.startPos = startPos;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Stored as an int; the constructor copies it from FileInfo.getVersionCode.
     */
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
    
    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    
    public void setZqAppId(String zqAppId) {
        this.zqAppId = zqAppId;
    }

    public long getStartPos() {
        return startPos;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }
    
    public int getVersionCode() {
        return versionCode;
    }
    
    public void setAppType(String appType) {
        this.appType = appType;
    }

    /**
     * Leaves every field at its default: numbers 0, strings null, and state 0 rather than
     * STATE_FAILED. Code that fills a bean field by field must therefore set state itself.
     */
    public ThreadInfo() {
    }

    /**
     * Copies the descriptive fields of fileInfo; its id and finished are not carried over.
     * threadId, startPos and endPos stay 0 until they are set, so each thread's range must be
     * filled in before the row is inserted.
     */
    public ThreadInfo(FileInfo fileInfo) {
        // Every value is taken directly from fileInfo's getters; no field is checked for null.
        this.url = fileInfo.getUrl();
        this.iconUrl = fileInfo.getIconUrl();
        this.fileLength = fileInfo.getLength();
        this.fileName = fileInfo.getFileName();
        this.packageName = fileInfo.getPackageName();
        // A new task starts in DownloaderManager.STATE_FAILED rather than the default 0, so code
        // that reads state before any step has run sees that value.
        this.state = DownloaderManager.STATE_FAILED;
        this.versionCode = fileInfo.getVersionCode();
        this.appType = fileInfo.getAppType();
        this.resourceId = fileInfo.getResourceId();
        this.zqAppId = fileInfo.getZqAppId();
        this.zqKey = fileInfo.getZqKey();
        this.origin = fileInfo.getOrigin();
    }
}
