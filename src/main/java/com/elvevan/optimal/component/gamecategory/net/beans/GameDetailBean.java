/*
 * Plain data holder for one cloud game plus its page's paging numbers: public fields, setters for
 * all, getters for most, and no logic or checks.
 */
package com.elvevan.optimal.component.gamecategory.net.beans;

/**
 * One cloud game of the cloud game list (api/app/cloudgame/getCloudGamePageList), with the
 * paging of its page. Each field names the JSON key it holds.
 */
public class GameDetailBean {
    /**
     * getPage returns the value of the pageSize key and getPageSize that of the size key; total
     * has a setter only and is read through the field.
     */
    public int page; // pageSize
    public int total; // total
    public int pageSize; // size
    /**
     * Every string stays null until it is set, and setters store any value, null included.
     */
    public String releaseDate; // id
    public String title; // dataSource
    public String author; // gameIconUrl
    public String language; // gameName
    public String url; // briefIntroduction
    public String logoUrl; // appStatus
    public String subtitle; // gameCode
    public String version; // gameRemark
    public String name; // gameLink
    public String publisher; // gamePackageName
    public String category; // gameId
    /**
     * The three device counts are int with setters only, so they are read through the fields size,
     * minSdk and maxSdk.
     */
    public int size; // totalDeviceCount
    public int minSdk; // usableDeviceCount
    public int maxSdk; // usedDeviceCount
    /**
     * Holds the strUrl of the nested coverFile object, the only nested key in this bean.
     */
    public String description; // coverFile.strUrl
    /**
     * A float, so a fractional average score such as 4.5 keeps its fraction.
     */
    public float rating; // avgScore

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setMinSdk(int minSdk) {
        this.minSdk = minSdk;
    }

    public void setMaxSdk(int maxSdk) {
        this.maxSdk = maxSdk;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }
}
