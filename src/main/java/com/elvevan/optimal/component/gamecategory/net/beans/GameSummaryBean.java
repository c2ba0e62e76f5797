/*
 * Stores one comment as public fields with getters and setters that pass values through. The
 * commenter's data is flattened from the nested userInfo object into the last five fields. The key
 * beside each field, not its name, tells what it holds. Ints and longs read 0 when unset, and
 * strings read null.
 */
package com.elvevan.optimal.component.gamecategory.net.beans;

import java.util.List;

/**
 * One comment (api/comment/pageInfo, api/comment/detail). Each field names the JSON key it holds.
 */
public class GameSummaryBean {
    /**
     * This is the page total, repeated on every comment of the page. It reads 0 when unset.
     */
    public int sort; // total
    public String gameId; // content
    public String gameName; // createId
    /**
     * Both times are longs, so values above 2,147,483,647 fit without overflowing.
     */
    public long createTime; // createTime
    public String iconUrl; // id
    public String bannerUrl; // lastUpdateId
    public long updateTime; // lastUpdateTime
    public String packageName; // resourceId
    public String downloadUrl; // resourceName
    public String versionName; // resourceType
    /**
     * The score, held as an int with no range check.
     */
    public int versionCode; // scoreValue
    public String md5; // status
    /**
     * Picture URLs in the server's order; null until set. getTags returns the list itself, so
     * changes made through it reach this bean.
     */
    public List<String> tags; // pictureUrlList
    public String developer; // userInfo.id
    public String summary; // userInfo.userLogoId
    public String language; // userInfo.userLogoUrl
    public String region; // userInfo.userMobile
    public String platform; // userInfo.userName

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Several fields have a setter and no getter: iconUrl, bannerUrl, packageName, downloadUrl,
     * versionName, md5, developer, summary and region. Their values are read through the public
     * fields.
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
