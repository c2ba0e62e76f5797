/*
 * Holds one article shown in a theme's detail: its text, validity window, attached media and
 * games, and praise data, each as a public field with a getter and setter.
 */
package cn.telvebex.gamehall.model.bean.topic;

import cn.telvebex.gamehall.model.bean.article.MediaBean;

import java.util.ArrayList;

public final class TopicDetailArticleBean {
    public String content;
    /**
     * The validity times are kept as raw strings; this class does no parsing or comparison of
     * them.
     */
    public String effectiveTime;
    public String expireTime;
    /**
     * No list is created here; gameList and mediaList stay null until set, so callers must check
     * for null before iterating.
     */
    public ArrayList<GameBaseBean> gameList;
    /**
     * id and praiseNum start at 0 rather than null, so unboxing them on a fresh instance does not
     * fail; passing null to their setters puts null back.
     */
    public Long id = 0L;
    public ArrayList<MediaBean> mediaList;
    public String mediaType;
    public String praise;
    public Long praiseNum = 0L;
    public String title;

    public final String getContent() {
        return this.content;
    }

    public final String getEffectiveTime() {
        return this.effectiveTime;
    }

    public final String getExpireTime() {
        return this.expireTime;
    }

    public final ArrayList<GameBaseBean> getGameList() {
        return this.gameList;
    }

    public final Long getId() {
        return this.id;
    }

    public final ArrayList<MediaBean> getMediaList() {
        return this.mediaList;
    }

    public final String getMediaType() {
        return this.mediaType;
    }

    public final String getPraise() {
        return this.praise;
    }

    public final Long getPraiseNum() {
        return this.praiseNum;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public final void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public final void setGameList(ArrayList<GameBaseBean> gameList) {
        this.gameList = gameList;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setMediaList(ArrayList<MediaBean> mediaList) {
        this.mediaList = mediaList;
    }

    public final void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public final void setPraise(String praise) {
        this.praise = praise;
    }

    public final void setPraiseNum(Long praiseNum) {
        this.praiseNum = praiseNum;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

}
