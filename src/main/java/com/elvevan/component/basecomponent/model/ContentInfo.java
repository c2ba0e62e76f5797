/*
 * Mutable holder for one content entry: name, links, type, status, size, times, count and tags.
 * All fields are public and the accessors only read or assign them, with no checks.
 */
package com.elvevan.component.basecomponent.model;

import java.util.List;

public class ContentInfo {

    /**
     * name and updateTime have setters but no getters, so readers use the public fields.
     */
    public String name;
    public String url;
    public String iconUrl;
    public int type;
    public String desc;
    public int status;
    public long size;
    public long updateTime;
    public int count;
    /**
     * setTags keeps the caller's list itself, so later changes to that list show through getTags.
     * It stays null until set.
     */
    public List<String> tags;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public int getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

}
