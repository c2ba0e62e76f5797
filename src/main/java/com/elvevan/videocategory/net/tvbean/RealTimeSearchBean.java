/*
 * Holds the two result lists of a search reply: apps as AppListBean entries and keywords as plain
 * strings. Every field is public and mutable. Each getter returns its field as held, with no copy
 * and no empty-list default, so a list that was never filled reads as null.
 */
package com.elvevan.videocategory.net.tvbean;

import java.util.List;

/**
 * Suggestions while the user types: matching apps and keywords.
 */
public class RealTimeSearchBean {

    public List<AppListBean> app_list;
    public List<String> keyword_list;

    public List<AppListBean> getApp_list() {
        return app_list;
    }

    public List<String> getKeyword_list() {
        return keyword_list;
    }

    /**
     * One entry of app_list. appInstallPackageSize is a long, so sizes beyond the int range fit.
     */
    public static class AppListBean {

        public int appId;
        public String appName;
        public String appPackageName;
        public int appVersionCode;
        public long appInstallPackageSize;
        public String appBriefIntroduction;
        public String appLogoIdUrl;

        public int getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppPackageName() {
            return appPackageName;
        }

        public int getAppVersionCode() {
            return appVersionCode;
        }

        public long getAppInstallPackageSize() {
            return appInstallPackageSize;
        }

        public String getAppBriefIntroduction() {
            return appBriefIntroduction;
        }

        public String getAppLogoIdUrl() {
            return appLogoIdUrl;
        }
    }
}
