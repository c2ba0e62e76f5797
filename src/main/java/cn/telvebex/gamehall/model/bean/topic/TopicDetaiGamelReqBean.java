/*
 * Request parameters for one page of a theme's games: the theme id plus page number and page size.
 */
package cn.telvebex.gamehall.model.bean.topic;

public final class TopicDetaiGamelReqBean {
    /**
     * Paging starts at page 1 with 10 items per page unless a caller changes these values.
     */
    public int pageNumber = 1;
    public int pageSize = 10;
    public String themeId;

    public final int getPageNumber() {
        return this.pageNumber;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final String getThemeId() {
        return this.themeId;
    }

    public final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setThemeId(String themeId) {
        this.themeId = themeId;
    }

}
