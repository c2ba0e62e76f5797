/*
 * Holds the parsed reply that lists apps recommended on the splash screen. status decides whether
 * app_list can be used. Each AppListBean carries a name, a package name, an icon address and a
 * selection flag that the UI flips through setCheck.
 */
package com.elvevan.component.advertising.net.bean;

import java.util.List;

/**
 * 开屏推荐应用（api/appModular/startRecom）：status 为 0 时 app_list 是推荐的应用
 */
public class StartRecBean {

    /**
     * An int, so compare it with 0 directly rather than as text.
     */
    public int status;
    public List<AppListBean> app_list;

    public int getStatus() {
        return status;
    }

    public List<AppListBean> getApp_list() {
        return app_list;
    }

    /**
     * 一个推荐应用；check 是本地的选中状态，不来自服务端
     */
    public static class AppListBean {

        public String name;
        public String package_name;
        public String icon_url;
        public boolean check;

        public String getName() {
            return name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
