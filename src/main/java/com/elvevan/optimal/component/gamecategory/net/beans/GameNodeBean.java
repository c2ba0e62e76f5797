/*
 * Stores one app list entry as public fields whose getters and setters pass values through
 * unchanged and with no checks, so a null or empty value stays that way. A field's own name says
 * nothing about its content; the key written beside it does, and code that reads an entry must go
 * by that key. The three paging ints describe the whole page, and every entry of that page repeats
 * them.
 */
package com.elvevan.optimal.component.gamecategory.net.beans;

/**
 * One downloadable app of the app list (api/appInfo/getAppInfoPageList), with the paging of its
 * page. Each field names the JSON key it holds.
 */
public class GameNodeBean {
    /**
     * Left unset, these ints stay 0, which is Java's default, and a reader can't tell that from a
     * real zero.
     */
    public int pageIndex; // pageSize
    public int pageCount; // total
    public int pageSize; // size
    /**
     * Strings stay null until they are set, so a reader checks before using one.
     */
    public String region; // appInfoDetail.id
    public String icon; // dataSource
    public String extra; // appLogoIdUrl
    public String name2; // appName
    public String title; // appBriefIntroduction
    public String detailIntroduction; // appDetailedIntroduction
    public String label; // appStatus
    public String subtitle; // appPackageName
    public String appInfoId; // appInfoId
    public String platform; // coverFileUrl
    public String id; // appTypeName
    public String url; // appType
    public String nickname; // appPattern
    public String tag; // providers
    public String label2; // sysPlatform
    public String installPackageId; // appInstallPackageId
    public String installPackageName; // appInstallPackageName
    /**
     * Because this is an int, it holds package sizes only up to 2,147,483,647, in whatever unit
     * the server sends.
     */
    public int installPackageSize; // appInstallPackageSize
    public String name; // appInstallPackageUrl
    public String author; // appVersion
    /**
     * Kept as an int, so versions compare by number: 10 ranks above 9, which the string in author
     * would not do.
     */
    public int version; // appVersionCode

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * pageCount has a setter but no getter. So do icon, detailIntroduction, appInfoId, id, tag,
     * label2, the install package fields and author. Read each of these through its public field.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetailIntroduction(String detailIntroduction) {
        this.detailIntroduction = detailIntroduction;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setAppInfoId(String appInfoId) {
        this.appInfoId = appInfoId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public void setInstallPackageId(String installPackageId) {
        this.installPackageId = installPackageId;
    }

    public void setInstallPackageName(String installPackageName) {
        this.installPackageName = installPackageName;
    }

    public void setInstallPackageSize(int installPackageSize) {
        this.installPackageSize = installPackageSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
