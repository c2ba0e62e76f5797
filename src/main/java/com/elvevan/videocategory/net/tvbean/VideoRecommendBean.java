/*
 * Holds a response envelope whose payload is a list of groups. Each group has a firstclassify
 * string, a total count and its own list of VideoListBean entries. The three levels nest as
 * envelope, then DataBean, then VideoListBean. Each level exposes public fields with plain getters
 * and setters that store and return references exactly as given. Nothing computes or validates, so
 * every list stays null until set, and total is kept apart from the list it counts.
 */
package com.elvevan.videocategory.net.tvbean;

import java.util.List;

public class VideoRecommendBean {

    public int resultCode;
    public String resultMsg;
    public boolean success;
    /**
     * May be null or empty, so check it before iterating.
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

    /**
     * Returns the stored reference itself, so changes made through the returned list change this
     * bean too.
     */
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
     * One group of recommended videos; static, so groups can be built without an outer instance.
     */
    public static class DataBean {

        /**
         * Spelled in lower case, unlike VideoListBean's firstClassify; the two are separate fields
         * and nothing here keeps them equal.
         */
        public String firstclassify;
        /**
         * Stored independently of videoList and never recomputed from it, so the two can disagree
         * and callers must pick the one they mean.
         */
        public int total;
        public List<VideoListBean> videoList;

        public String getFirstclassify() {
            return firstclassify;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Same reference as the field, possibly null, so guard it before calling size().
         */
        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public void setFirstclassify(String firstclassify) {
            this.firstclassify = firstclassify;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setVideoList(List<VideoListBean> videoList) {
            this.videoList = videoList;
        }

        /**
         * One video entry with its ids, names, media locations, counters, statuses and timestamps.
         * Its object fields default to null, its numbers to 0 and its flag to false until set.
         */
        public static class VideoListBean {

            public String appUri;
            public String codeName;
            public String createId;
            /**
             * A long with no conversion applied here; it reads 0 when never set.
             */
            public long createTime;
            /**
             * Held as a String, so a numeric duration needs parsing by the reader.
             */
            public String duration;
            public String firstClassify;
            /**
             * Reads false when never set, which cannot be told apart from an explicit false.
             */
            public boolean homeRecommend;
            public String id;
            /**
             * Also a String, so any ratio it describes is left unparsed here.
             */
            public String imageScale;
            public String imgPath;
            public String lastUpdateId;
            public long lastUpdateTime;
            public String mcnId;
            public String name;
            public String playLink;
            /**
             * An int counter that reads 0 when never set.
             */
            public int playTimes;
            public String remark;
            public String specialColumnId;
            public String status;
            public String type;
            /**
             * An int that reads 0 when never set, and it is not compared against anything in this
             * class.
             */
            public int version;
            public String videoIntroduction;
            public String videoStatus;
            /**
             * A wildcard list whose element type is unknown, so readers must check each element's
             * type before casting.
             */
            public List<?> list;

            public String getAppUri() {
                return appUri;
            }

            public String getCodeName() {
                return codeName;
            }

            public String getCreateId() {
                return createId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getDuration() {
                return duration;
            }

            public String getFirstClassify() {
                return firstClassify;
            }

            public boolean isHomeRecommend() {
                return homeRecommend;
            }

            public String getId() {
                return id;
            }

            public String getImageScale() {
                return imageScale;
            }

            public String getImgPath() {
                return imgPath;
            }

            public String getLastUpdateId() {
                return lastUpdateId;
            }

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public String getMcnId() {
                return mcnId;
            }

            public String getName() {
                return name;
            }

            public String getPlayLink() {
                return playLink;
            }

            public int getPlayTimes() {
                return playTimes;
            }

            public String getRemark() {
                return remark;
            }

            public String getSpecialColumnId() {
                return specialColumnId;
            }

            public String getStatus() {
                return status;
            }

            public String getType() {
                return type;
            }

            public int getVersion() {
                return version;
            }

            public String getVideoIntroduction() {
                return videoIntroduction;
            }

            public String getVideoStatus() {
                return videoStatus;
            }

            /**
             * Declared as List<?>, so elements come out as Object, and adding anything other than
             * null does not compile.
             */
            public List<?> getList() {
                return list;
            }

            public void setAppUri(String appUri) {
                this.appUri = appUri;
            }

            public void setCodeName(String codeName) {
                this.codeName = codeName;
            }

            public void setCreateId(String createId) {
                this.createId = createId;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            /**
             * Changes only this entry; the enclosing DataBean's firstclassify is not touched.
             */
            public void setFirstClassify(String firstClassify) {
                this.firstClassify = firstClassify;
            }

            public void setHomeRecommend(boolean homeRecommend) {
                this.homeRecommend = homeRecommend;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImageScale(String imageScale) {
                this.imageScale = imageScale;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setLastUpdateId(String lastUpdateId) {
                this.lastUpdateId = lastUpdateId;
            }

            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public void setMcnId(String mcnId) {
                this.mcnId = mcnId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPlayLink(String playLink) {
                this.playLink = playLink;
            }

            public void setPlayTimes(int playTimes) {
                this.playTimes = playTimes;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSpecialColumnId(String specialColumnId) {
                this.specialColumnId = specialColumnId;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public void setVideoIntroduction(String videoIntroduction) {
                this.videoIntroduction = videoIntroduction;
            }

            public void setVideoStatus(String videoStatus) {
                this.videoStatus = videoStatus;
            }

            public void setList(List<?> list) {
                this.list = list;
            }
        }
    }
}
