/*
 * Models a push message after parsing: the top-level fields identify and title the message, and
 * data holds the items it refers to, each described by a DataBean. Every code is kept as text, so
 * pushType must be compared with "1", not 1. Getters return fields unchanged, so absent values
 * come back as null, 0 or false.
 */
package com.elvevan.component.basecomponent.bean;

import java.util.List;

/**
 * 个推透传消息：pushType 1 版本升级，2 内容推荐（dataType为子类型），3 应用更新，4 二次游玩
 */
public class PushNotificationBean {

    public String pushId;
    public String pushType;
    public String title;
    public String text;
    public List<DataBean> data;

    public String getPushId() {
        return pushId;
    }

    public String getPushType() {
        return pushType;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String name;
        public String iconUrl;
        public String url;
        public String remark;
        public String dataType;
        public String dataSource;
        public String packageName;
        /**
         * Held as text, whereas DeviceInfoUtils.getVersionCodeOf returns a long, so comparing the
         * two needs a parse.
         */
        public String versionCode;
        /**
         * A long, so values beyond the int range fit.
         */
        public long appInstallPackageSize;
        public String thirdPartyAppId;
        public float avgScore;
        public String appStatus;
        /**
         * The only field with a setter; the others change only by writing the public fields
         * directly.
         */
        public boolean click;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getRemark() {
            return remark;
        }

        public String getDataType() {
            return dataType;
        }

        public String getDataSource() {
            return dataSource;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public long getAppInstallPackageSize() {
            return appInstallPackageSize;
        }

        public String getThirdPartyAppId() {
            return thirdPartyAppId;
        }

        public float getAvgScore() {
            return avgScore;
        }

        public String getAppStatus() {
            return appStatus;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
