/*
 * Holds one search result as four strings: name, detailed introduction, package name and logo URL.
 */
package com.elvevan.optimal.component.appprogram.net.beans;

public class AppSearchDataBean {

    /**
     * The fields carry an m prefix but the accessors drop it; for example, mAppName is read with
     * getAppName. All four are public and null until set.
     */
    public String mAppName;
    public String mDetailedIntroduction;
    public String mPackageName;
    public String mLogoUrl;

    public String getAppName() {
        return mAppName;
    }

    public String getDetailedIntroduction() {
        return mDetailedIntroduction;
    }

    public String getLogoUrl() {
        return mLogoUrl;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setAppName(String mAppName) {
        this.mAppName = mAppName;
    }

    public void setDetailedIntroduction(String mDetailedIntroduction) {
        this.mDetailedIntroduction = mDetailedIntroduction;
    }

    public void setLogoUrl(String mLogoUrl) {
        this.mLogoUrl = mLogoUrl;
    }

    public void setPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }
}
