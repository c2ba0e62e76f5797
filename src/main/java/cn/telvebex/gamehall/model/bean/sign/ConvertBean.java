/*
 * Holds one record with id, name, package name, points, rights days, share id, type and url
 * fields, all public, with plain getters and setters. Every field is a boxed number or a string,
 * so any of them is null until set.
 */
package cn.telvebex.gamehall.model.bean.sign;

public final class ConvertBean {
    /**
     * id, points and rightsDays are boxed Long values, so they start null and callers must check
     * them before unboxing or doing arithmetic.
     */
    public Long id;
    public String name;
    public String packageName;
    public Long points;
    public Long rightsDays;
    public String shareId;
    public String type;
    public String url;

    public final Long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final Long getPoints() {
        return this.points;
    }

    public final Long getRightsDays() {
        return this.rightsDays;
    }

    public final String getShareId() {
        return this.shareId;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final void setPoints(Long points) {
        this.points = points;
    }

    public final void setRightsDays(Long rightsDays) {
        this.rightsDays = rightsDays;
    }

    public final void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
