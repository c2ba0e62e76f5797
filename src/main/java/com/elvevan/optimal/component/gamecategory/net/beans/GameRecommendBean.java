/*
 * Stores one cloud game's detail as public fields with getters and setters that pass values
 * through. Several fields hold values flattened out of nested objects, and the key beside each
 * field, not its name, tells what it holds. A detail page therefore reads the screenshots from
 * labels and the score histogram from ids.
 */
package com.elvevan.optimal.component.gamecategory.net.beans;

import java.util.ArrayList;

/**
 * A cloud game's detail (api/app/cloudgame/getCloudGameDetail). Each field names the JSON key it
 * holds; ids counts the scores 2, 4, 6, 8 and 10.
 */
public class GameRecommendBean {
    public String category; // id
    public String iconUrl; // dataSource
    public String title; // appStatus
    public String subtitle; // briefIntroduction
    public String bannerUrl; // gameCode
    public String detailUrl; // gameIconUrl
    public String author; // gameName
    public String publishDate; // gameRemark
    public String extra; // gameLink
    public String publisher; // gamePackageName
    public String shortDesc; // gameId
    /**
     * The three device counts have setters only, so they are read through the public fields. Each
     * is 0 when unset.
     */
    public int pageNum; // totalDeviceCount
    public int pageSize; // usableDeviceCount
    public int total; // usedDeviceCount
    /**
     * Holds the screenshots in the server's order. It stays null until set, so check it before
     * iterating.
     */
    public ArrayList<String> labels; // cloudGameScreenshotList
    public String size; // coverFile.strUrl
    public String version; // coverVideoFile.strUrl
    public String remark; // propagandaFile.strUrl
    public String region; // propagandaFile.fileType
    public String platform; // propagandaFile.folderPath
    public String tag; // propagandaFileType
    /**
     * A float average that keeps its fraction, for example 4.5.
     */
    public float rating; // avgScore
    /**
     * Each slot counts one score, in the order 2, 4, 6, 8, 10. With {1, 0, 3, 0, 6}, one user gave
     * 2, three gave 6 and six gave 10: ten ratings averaging (2 + 18 + 60) / 10 = 8.0. Neither the
     * length nor null is checked, so callers check both before indexing.
     */
    public int[] ids; // scoreValueCount

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    /**
     * Returns the array itself, not a copy, so writing through it changes this bean.
     */
    public int[] getIds() {
        return ids;
    }

    public void setIds(int[] ids) {
        this.ids = ids;
    }
}
