/*
 * Plain data holder for one carousel entry: public fields, each with a setter and a few with a
 * getter, and no logic, validation or conversion.
 */
package com.elvevan.optimal.component.gamecategory.net.beans;

/**
 * One carousel entry (api/advert/selectCarouselAdInfoAllList). Each field names the JSON key it holds.
 */
public class DownloadItemBean {
    /**
     * Unset strings stay null and unset numbers stay 0; every setter stores its argument as given,
     * null included.
     */
    public String name; // adDetail
    public String title; // adLink
    public String subtitle; // adName
    public String iconUrl; // adPosition
    public String bannerUrl; // adStatus
    public String linkUrl; // adTitile
    public String summary; // adType
    public String detailUrl; // createId
    /**
     * createTime and fileSize are the only long fields, so their values may exceed the int range;
     * fileType, count and flag are int.
     */
    public long createTime; // createTime
    public String fileUrl; // id
    public String fileName; // lastUpdateId
    public long fileSize; // lastUpdateTime
    public String fileMd5; // linkName
    public int fileType; // page
    public String label; // photo
    public String extra; // photoUrl
    public int count; // rows
    public int flag; // start
    public String remark; // status

    /**
     * Like most fields, name has a setter but no getter. Only title, subtitle, bannerUrl, linkUrl,
     * summary and extra can be read by method; the rest are read through the public fields.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
