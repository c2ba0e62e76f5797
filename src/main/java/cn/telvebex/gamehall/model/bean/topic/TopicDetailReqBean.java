/*
 * Request parameters for one page of a theme's detail articles, all kept as strings.
 */
package cn.telvebex.gamehall.model.bean.topic;

public final class TopicDetailReqBean {
    /**
     * Unlike TopicDetaiGamelReqBean, page and size have no defaults here and stay null until set.
     */
    public String page;
    public String queryTime;
    public String size;
    public String themeId;

    public final String getPage() {
        return this.page;
    }

    public final String getQueryTime() {
        return this.queryTime;
    }

    public final String getSize() {
        return this.size;
    }

    public final String getThemeId() {
        return this.themeId;
    }

    public final void setPage(String page) {
        this.page = page;
    }

    public final void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final void setThemeId(String themeId) {
        this.themeId = themeId;
    }

}
