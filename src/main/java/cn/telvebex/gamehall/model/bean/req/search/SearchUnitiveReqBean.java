/*
 * Bundles keyword-search request parameters: paging numbers, the query text, an array of integer
 * type codes and a flag for reporting the search term. Each field is public and also has a plain
 * getter and setter.
 */
package cn.telvebex.gamehall.model.bean.req.search;

/**
 * 所有关键词搜索请求参数
 *
 */
public class SearchUnitiveReqBean {
    public int pageNumber;
    public int pageSize;
    public String query;
    public int[] type;

    /**
     * 搜索词是否上报
     */
    public boolean needToSave;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getQuery() {
        return query;
    }

    public int[] getType() {
        return type;
    }

    public boolean isNeedToSave() {
        return needToSave;
    }

    public void setNeedToSave(boolean needToSave) {
        this.needToSave = needToSave;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Keeps the caller's array reference as is, so later changes to that array show up in this
     * request too.
     */
    public void setType(int[] type) {
        this.type = type;
    }


}
