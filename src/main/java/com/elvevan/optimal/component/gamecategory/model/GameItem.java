/*
 * Holds the data for one game entry: display text, image URLs, ranking and rating values, and
 * optional ad and rank-search beans. All fields are public, and the accessors only read or assign
 * a field, with no checks or copies. Unset strings and beans stay null, and unset numbers stay
 * zero.
 */
package com.elvevan.optimal.component.gamecategory.model;

import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.bean.GameRankSearchBean;

/**
 * 游戏Item
 */
public class GameItem {
    public String iconUrl;
    public String coverUrl;
    public String title;
    public String subtitle;
    public String tag;
    public String tip;
    public String summary;
    public String description;
    public String url;
    public String extraInfo;
    public String name;
    public String note;

    public String badge;
    /**
     * adBean and bannerAd share the AdBean.DataBean type but are separate fields, each with its
     * own setter and getter.
     */
    public AdBean.DataBean adBean;
    /**
     * rankBean holds a whole GameRankSearchBean, while modularInfo holds one nested
     * ModularListBean, and setting one does not set the other.
     */
    public GameRankSearchBean rankBean;
    public AdBean.DataBean bannerAd;
    public GameRankSearchBean.ModularListBean modularInfo;
    public String label;
    /**
     * rating is 0f until setRating is called.
     */
    public float rating;
    public long timestamp;
    public String version;
    public String category;
    /**
     * size is kept as a String, so any unit or formatting stays as it was given.
     */
    public String size;
    /**
     * rank, position and count default to 0, so a 0 cannot be told apart from a value that was
     * never set.
     */
    public int rank;
    public int position;
    public String hint;
    public int count;
    public String typeName;
    public String author;


    public String getExtraInfo() {
        return extraInfo;
    }

    public String getHint() {
        return hint;
    }

    /**
     * setBannerAd replaces any earlier banner without touching adBean.
     */
    public void setBannerAd(AdBean.DataBean bannerAd) {
        this.bannerAd = bannerAd;
    }

    public void setRankBean(GameRankSearchBean rankBean) {
        this.rankBean = rankBean;
    }

    public void setModularInfo(GameRankSearchBean.ModularListBean modularInfo) {
        this.modularInfo = modularInfo;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getNote() {
        return note;
    }

    public void setAdBean(AdBean.DataBean adBean) {
        this.adBean = adBean;
    }

    /**
     * author has a setter but no getter, so callers read it through the public field.
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPosition() {
        return position;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * getCount returns the stored int, and nothing here keeps it in step with any list size.
     */
    public int getCount() {
        return count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getRating() {
        return rating;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public AdBean.DataBean getBannerAd() {
        return bannerAd;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getDescription() {
        return description;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getLabel() {
        return label;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getBadge() {
        return badge;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * title likewise has no getter, so callers read it through the public field.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTip() {
        return tip;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCategory() {
        return category;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSize() {
        return size;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * getRankBean returns null until setRankBean is called.
     */
    public GameRankSearchBean getRankBean() {
        return rankBean;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public AdBean.DataBean getAdBean() {
        return adBean;
    }

    /**
     * getModularInfo can return null even when rankBean is set, because the two are set
     * separately.
     */
    public GameRankSearchBean.ModularListBean getModularInfo() {
        return modularInfo;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    /**
     * getTimestamp returns the long as it was stored, with no conversion.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public int getRank() {
        return rank;
    }
}
