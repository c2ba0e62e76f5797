/*
 * Mutable record for one feed entry, with public fields and plain getters and setters that do no
 * checking. It holds display text, media URLs, video metadata and optional ad data. Two of its
 * values are used during playback: extra, which VideoProgressCallback compares with the player's
 * extra, and timestamp, where that callback stores progress. coverUrl and timestamp have setters
 * only and extra has a getter only, so their other side is reached only through the public field.
 */
package com.elvevan.optimal.component.newexperience.model;

import com.elvevan.component.basecomponent.bean.AdBean;

public class ExperienceItem {
    public int viewType;
    public String userName;
    /**
     * When non-null with material type 5, VideoProgressCallback writes progress into this item
     * whatever its extra.
     */
    public AdBean.DataBean adData;
    public String description;
    public String avatarUrl;
    public String publishTime;
    public String title;
    /**
     * coverUrl and coverImage are separate fields with their own setters, and only coverImage has
     * a getter.
     */
    public String coverUrl;
    public String coverImage;

    /**
     * Held as an int, while playback progress in timestamp is a long as the player reports it.
     */
    public int duration;
    public String videoUrl;
    public String source;
    public String subtitle;
    public String shareUrl;

    public float ratio;
    /**
     * Compared with equals against the player's extra; a null extra never matches there.
     */
    public String extra;
    /**
     * Last progress value written by VideoProgressCallback, in the player's own unit; it stays 0
     * until the first write.
     */
    public long timestamp;

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getDuration() {
        return duration;
    }

    public String getSource() {
        return source;
    }

    public int getViewType() {
        return viewType;
    }

    public float getRatio() {
        return ratio;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public AdBean.DataBean getAdData() {
        return adData;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getExtra() {
        return extra;
    }

    public String getDescription() {
        return description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setAdData(AdBean.DataBean adData) {
        this.adData = adData;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
