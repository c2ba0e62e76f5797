/*
 * Holds one entry with a Long id and shareId, a picture string and a url string.
 */
package cn.telvebex.gamehall.model.bean.sign;

public final class TreasureBoxBean {
    public Long id;
    public String picture;
    public Long shareId;
    public String url;

    /**
     * Starts id and shareId at 0L, so they read 0 instead of null before being set; picture and
     * url still start null.
     */
    public TreasureBoxBean() {
        Long zero = 0L;
        this.id = zero;
        this.shareId = zero;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getPicture() {
        return this.picture;
    }

    public final Long getShareId() {
        return this.shareId;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setPicture(String picture) {
        this.picture = picture;
    }

    public final void setShareId(Long shareId) {
        this.shareId = shareId;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
