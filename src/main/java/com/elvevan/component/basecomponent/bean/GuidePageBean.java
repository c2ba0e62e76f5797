/*
 * Holds a status wrapper of resultCode, resultMsg and success around a list of DataBean records,
 * where data is the List itself rather than an object with page counters. Each record carries
 * names, ids, a resource url, two status strings and three long timestamps. The accessors only
 * store and return fields, so data stays null until set and must be checked before iterating.
 */
package com.elvevan.component.basecomponent.bean;

import java.util.List;

public class GuidePageBean {

    public int resultCode;
    public String resultMsg;
    public boolean success;
    /**
     * getData returns this list reference itself; callers that sort or filter it in place change
     * the bean.
     */
    public List<DataBean> data;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record; page, rows and start sit on each record rather than on the wrapper, and nothing
     * checks that records in the same list agree on them.
     */
    public static class DataBean {

        public String createId;
        /**
         * createTime, lastUpdateTime and publishTime are long, so they fit values past the int
         * range; each reads 0 until set.
         */
        public long createTime;
        /**
         * funGuiPageStatus and status are separate String fields; setting one leaves the other
         * unchanged, and both are null until set.
         */
        public String funGuiPageStatus;
        public String id;
        public String lastUpdateId;
        public long lastUpdateTime;
        public String name;
        public int page;
        public long publishTime;
        public String publisherId;
        public String resourceId;
        /**
         * resourceUrl and resourceId are stored apart, with no check that one refers to the other.
         */
        public String resourceUrl;
        public int rows;
        public int start;
        public String status;
        /**
         * type is a String, so comparisons need equals rather than ==.
         */
        public String type;

        public String getCreateId() {
            return createId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getFunGuiPageStatus() {
            return funGuiPageStatus;
        }

        public String getId() {
            return id;
        }

        public String getLastUpdateId() {
            return lastUpdateId;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getName() {
            return name;
        }

        public int getPage() {
            return page;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public String getPublisherId() {
            return publisherId;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public int getRows() {
            return rows;
        }

        public int getStart() {
            return start;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setFunGuiPageStatus(String funGuiPageStatus) {
            this.funGuiPageStatus = funGuiPageStatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastUpdateId(String lastUpdateId) {
            this.lastUpdateId = lastUpdateId;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public void setPublisherId(String publisherId) {
            this.publisherId = publisherId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
