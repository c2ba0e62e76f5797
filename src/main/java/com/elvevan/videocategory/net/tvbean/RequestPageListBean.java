/*
 * Carries the paging and filter values of a page-list request. page and rows start at 0, and the
 * three string filters stay null until their setters run. There are only setters, so the object is
 * filled field by field and read through its public fields.
 */
package com.elvevan.videocategory.net.tvbean;

/**
 * The body of a page-list request, sent as JSON: a page of the feed (modelType), of one class
 * (firstClassify) or of the videos whose name holds a keyword (name).
 */
public class RequestPageListBean {

    public int page;
    public int rows;
    public String modelType;
    public String firstClassify;
    public String name;

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setFirstClassify(String firstClassify) {
        this.firstClassify = firstClassify;
    }

    public void setName(String name) {
        this.name = name;
    }
}
