/*
 * A flat, mutable item of eight string fields, each filled through its own setter. resourceFrom
 * records which source list the item was built from. The setters store values as given, empty or
 * null included, and every field starts null.
 */
package com.elvevan.videocategory.net.tvbean;

/**
 * A hot game or a recommended game of the search screen in one shape; resourceFrom tells which
 * list it came from.
 */
public class VideoBaseItemBean {

    public String id;
    public String appName;
    public String appType;
    public String logoIdUrl;
    public String appUrl;
    public String coverFileUrl;
    public String link;
    public String resourceFrom;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    /**
     * logoIdUrl has a setter but no getter, so it can only be read through the public field.
     */
    public void setLogoIdUrl(String logoIdUrl) {
        this.logoIdUrl = logoIdUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getCoverFileUrl() {
        return coverFileUrl;
    }

    public void setCoverFileUrl(String coverFileUrl) {
        this.coverFileUrl = coverFileUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getResourceFrom() {
        return resourceFrom;
    }

    public void setResourceFrom(String resourceFrom) {
        this.resourceFrom = resourceFrom;
    }
}
