/*
 * Holds the parsed reply that carries one comment: a resultCode plus a DataBean with the score,
 * text, picture links, count, timestamps and author. The class has only plain public fields and
 * getters, so nothing is computed or checked here.
 */
package com.elvevan.optimal.component.newexperience.net.bean;

import java.util.List;

/**
 * The signed-in user's own comment of a resource (api/comment/detail): score (2 to 10), text and
 * pictures.
 */
public class PackageScoreContentBean {

    public DataBean data;
    public int resultCode;

    public DataBean getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public static class DataBean {
        public String createId;
        public int scoreValue;
        public String content;
        public List<String> pictureUrlList;
        public int total;
        /**
         * Both times are kept as long values exactly as received, and no unit conversion happens
         * here.
         */
        public long createTime;
        public long lastUpdateTime;
        /**
         * The author reuses the user type nested in PackageCommentsInfoBean, so changing that type
         * also changes the shape of this reply.
         */
        public PackageCommentsInfoBean.DataBean.ListBean.UserInfoBean userInfo;

        public String getCreateId() {
            return createId;
        }

        public int getScoreValue() {
            return scoreValue;
        }

        public String getContent() {
            return content;
        }

        public List<String> getPictureUrlList() {
            return pictureUrlList;
        }

        public int getTotal() {
            return total;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public PackageCommentsInfoBean.DataBean.ListBean.UserInfoBean getUserInfo() {
            return userInfo;
        }
    }
}
