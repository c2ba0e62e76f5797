/*
 * Stores one played cloud game as public fields with getters and setters that pass values through.
 * The key beside a field, not the field's name, tells what it holds. The three paging ints
 * describe the page and repeat on every entry. They have setters only, so they are read through
 * their fields.
 */
package com.elvevan.optimal.component.gamecategory.net.beans;

/**
 * One played cloud game as the server lists it by id (api/app/cloudgame/getCloudGamePageListByIds).
 * Each field names the JSON key it holds.
 */
public class GameRankBean {
    /**
     * Unset ints stay 0, Java's default, which can't be told apart from a real zero.
     */
    public int level; // pageSize
    public int pageNum; // size
    public int pageSize; // total
    public String name; // gameIconUrl
    public String id; // id
    public String desc; // briefIntroduction
    public String summary; // gameLink
    public String icon; // gameName
    public String url; // gameId
    public String tag; // gamePackageName
    public String author; // dataSource
    public String category; // appStatus
    /**
     * A float, so an average such as 4.35 keeps its fraction. Left unset it reads 0.0, the same as
     * a real zero score.
     */
    public float rating; // avgScore

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }
}
