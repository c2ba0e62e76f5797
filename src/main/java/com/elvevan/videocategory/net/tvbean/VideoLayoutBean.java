/*
 * Holds one response envelope: the status fields resultCode, resultMsg and success sit beside a
 * single nested DataBean payload. Every field is public and has a plain getter and setter that
 * store or return it unchanged. The nested DataBean describes one layout record by id, creation
 * and update times and ids, two status strings, a name and a type string. Nothing here derives or
 * checks values, so a reader must test success or resultCode itself before using data.
 */
package com.elvevan.videocategory.net.tvbean;

public class VideoLayoutBean {

    /**
     * Stays null until something sets it, whatever success holds, since no constructor here fills
     * it.
     */
    public DataBean data;
    public int resultCode;
    public String resultMsg;
    public boolean success;

    public DataBean getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    /**
     * Static, so a DataBean can be created and filled without an outer VideoLayoutBean instance.
     */
    public static class DataBean {

        public String id;
        /**
         * Plain long values with no unit conversion here; both default to 0 when never set.
         */
        public long createTime;
        public long lastUpdateTime;
        public String createId;
        public String lastUpdateId;
        public String status;
        public String appStatus;
        public String layoutName;
        /**
         * Kept as one String despite its name, so any list it carries has to be split by whoever
         * reads it.
         */
        public String layoutTypeArray;

        public String getId() {
            return id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getCreateId() {
            return createId;
        }

        public String getLastUpdateId() {
            return lastUpdateId;
        }

        public String getStatus() {
            return status;
        }

        public String getAppStatus() {
            return appStatus;
        }

        public String getLayoutName() {
            return layoutName;
        }

        public String getLayoutTypeArray() {
            return layoutTypeArray;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setLastUpdateId(String lastUpdateId) {
            this.lastUpdateId = lastUpdateId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setAppStatus(String appStatus) {
            this.appStatus = appStatus;
        }

        public void setLayoutName(String layoutName) {
            this.layoutName = layoutName;
        }

        public void setLayoutTypeArray(String layoutTypeArray) {
            this.layoutTypeArray = layoutTypeArray;
        }
    }
}
