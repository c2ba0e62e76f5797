/*
 * Serializable description of one ad: ids for the ad and its report, text, images and logo, a
 * click action kind, landing URL or HTML, a deep link, app download details in AppBean, per-event
 * tracking URL lists in AdTrackingBean, and event values in MacroBean. Fields are public and also
 * have plain getters and setters that add no checks. The app and macroBean fields, and every
 * AdTrackingBean list, start as empty objects, while ad_imgs and ad_tracking stay null until
 * assigned. create_time is stamped once when the bean is built.
 */
package com.zalrovik.advsdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so the bean can be written out whole, for example as an Intent extra. AppBean,
 * AdTrackingBean and MacroBean are Serializable too, and a new field of a non-serializable type
 * would make writing throw NotSerializableException.
 */
public class AdvDataBean implements Serializable {
    /**
     * Holds the action kind as plain text; the ACT_TYPE_ constants below are the values this class
     * defines, and String equality against them is case-sensitive.
     */
    public String act_type;
    public String ad_id;
    /**
     * No default list is created, so this stays null until a setter or parser assigns it, unlike
     * the URL lists inside AdTrackingBean.
     */
    public List<String> ad_imgs;
    /**
     * Left null at construction, so reading any tracking list through it on a fresh bean throws
     * NullPointerException.
     */
    public AdTrackingBean ad_tracking;
    public int ad_type;
    /**
     * Starts as an empty AppBean, so getApp() returns an object whose fields are null or 0 rather
     * than null; only setApp(null) can make it null.
     */
    public AppBean app = new AppBean();
    public String deep_link;
    /**
     * Takes NOT_GDT (0) or IS_GDT (1); since an unset int is 0, a bean whose value was never
     * assigned reads as NOT_GDT.
     */
    public int is_gdt;
    public String landing_html;
    public String landing_url;
    public String logo;
    public int macro_flag;
    public int material_type;
    public String report_id;
    public String sub_title;
    public String title;
    /**
     * Has no getter or setter and is used as a public field; the empty MacroBean made here has
     * null macroInfo and videoMacroInfo until they are assigned.
     */
    public MacroBean macroBean = new MacroBean();
    /**
     * Milliseconds since the epoch at construction. Java deserialization does not run field
     * initializers of a Serializable class, so a bean read back keeps the time that was written
     * out, not the time it was read.
     */
    public long create_time = System.currentTimeMillis();
    /**
     * The four codes match DownBeanInfo's DOWNLOAD_NO (0), DOWNLOADING (1), DOWNLOAD_STOP (2) and
     * DOWNLOAD_COMPLETE (3), so a status value carries over between the two without conversion.
     */
    public int download_status;//下载状态,未下载0;下载1;暂停状态2; 下载完成3

    //名字app
    public static final String ACT_TYPE_APP = "APP";
    //名字网页
    public static final String ACT_TYPE_WEB = "WEB";
    //名字deeplink1
    public static final String ACT_TYPE_DEEPLINK1 = "DEEPLINK1";
    //名字deeplink2
    public static final String ACT_TYPE_DEEPLINK2 = "DEEPLINK2";

    //普通广告
    public static final int NOT_GDT = 0;
    //GDT广告
    public static final int IS_GDT = 1;

    /**
     * Each getter returns the field itself, with no copy, so a caller that adds to getAd_imgs() or
     * edits getApp() changes this bean directly.
     */
    public String getAct_type() {
        return act_type;
    }

    public String getAd_id() {
        return ad_id;
    }

    public List<String> getAd_imgs() {
        return ad_imgs;
    }

    public AdTrackingBean getAd_tracking() {
        return ad_tracking;
    }

    public int getAd_type() {
        return ad_type;
    }

    public AppBean getApp() {
        return app;
    }

    public String getDeep_link() {
        return deep_link;
    }

    public int getIs_gdt() {
        return is_gdt;
    }

    public String getLanding_html() {
        return landing_html;
    }

    public String getLanding_url() {
        return landing_url;
    }

    public String getLogo() {
        return logo;
    }

    public int getMacro_flag() {
        return macro_flag;
    }

    public int getMaterial_type() {
        return material_type;
    }

    public String getReport_id() {
        return report_id;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Each setter stores the reference it is given, including null, with no validation; a list
     * passed in is shared with the caller, so later changes on either side show in both.
     */
    public void setAct_type(String act_type) {
        this.act_type = act_type;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setAd_imgs(List<String> ad_imgs) {
        this.ad_imgs = ad_imgs;
    }

    public void setAd_tracking(AdTrackingBean ad_tracking) {
        this.ad_tracking = ad_tracking;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public void setApp(AppBean app) {
        this.app = app;
    }

    public void setDeep_link(String deep_link) {
        this.deep_link = deep_link;
    }

    public void setIs_gdt(int is_gdt) {
        this.is_gdt = is_gdt;
    }

    public void setLanding_html(String landing_html) {
        this.landing_html = landing_html;
    }

    public void setLanding_url(String landing_url) {
        this.landing_url = landing_url;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMacro_flag(int macro_flag) {
        this.macro_flag = macro_flag;
    }

    public void setMaterial_type(int material_type) {
        this.material_type = material_type;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Nested objects print through their own toString; AdTrackingBean has no override, so
     * ad_tracking shows as class name and hash code, or null when unset.
     */
    @Override
    public String toString() {
        return "AdvDataBean{" +
                "app=" + app +
                ", sub_title='" + sub_title + '\'' +
                ", ad_tracking=" + ad_tracking +
                ", ad_type=" + ad_type +
                ", landing_html='" + landing_html + '\'' +
                ", is_gdt=" + is_gdt +
                ", title='" + title + '\'' +
                ", landing_url='" + landing_url + '\'' +
                ", material_type=" + material_type +
                ", ad_id='" + ad_id + '\'' +
                ", report_id='" + report_id + '\'' +
                ", act_type='" + act_type + '\'' +
                ", logo='" + logo + '\'' +
                ", macro_flag=" + macro_flag +
                ", deep_link='" + deep_link + '\'' +
                ", ad_imgs=" + ad_imgs +
                ", macroBean=" + macroBean +
                ", create_time=" + create_time +
                ", download_status=" + download_status +
                '}';
    }

    /**
     * Tracking URL lists, one per ad event such as exposure, click, download, install, app
     * opening, video playback and deep link result. Every list starts as an empty ArrayList, so a
     * loop over any of them on a fresh instance runs zero times instead of failing.
     */
    public static class AdTrackingBean implements Serializable {
        public List<String> ads_close_urls = new ArrayList<>();
        public List<String> click_urls = new ArrayList<>();
        public List<String> down_cancel_urls = new ArrayList<>();
        public List<String> down_done_urls = new ArrayList<>();
        public List<String> down_start_urls = new ArrayList<>();
        public List<String> exposure_urls = new ArrayList<>();
        public List<String> install_done_urls = new ArrayList<>();
        public List<String> open_app_fail_urls = new ArrayList<>();
        public List<String> open_app_success_urls = new ArrayList<>();
        public List<String> open_app_urls = new ArrayList<>();
        public List<String> start_install_urls = new ArrayList<>();


        /**
         * 视频数据上报
         */
        public List<String> video_load_urls = new ArrayList<>();

        public List<String> video_end_urls = new ArrayList<>();

        public List<String> video_error_urls = new ArrayList<>();

        public List<String> video_start_urls = new ArrayList<>();

        public List<String> video_pause_urls = new ArrayList<>();

        public List<String> video_replay_urls = new ArrayList<>();

        public List<String> video_full_play_urls = new ArrayList<>();

        public List<String> video_exit_full_play_urls = new ArrayList<>();

        public List<String> video_silent_play_urls = new ArrayList<>();

        public List<String> video_off_silent_play_urls = new ArrayList<>();

        public List<String> video_progress_1_urls = new ArrayList<>();

        public List<String> video_progress_25_urls = new ArrayList<>();

        public List<String> video_progress_50_urls = new ArrayList<>();

        public List<String> video_progress_75_urls = new ArrayList<>();

        public List<String> video_progress_100_urls = new ArrayList<>();

        /**
         * The video and deep link lists have no getters or setters; code reaches them as public
         * fields, and they keep their empty defaults unless something assigns them.
         */
        public List<String> deeplink_fail_urls = new ArrayList<>();

        public List<String> deeplink_success_urls = new ArrayList<>();


        /**
         * Getters exist only for the first eleven lists and return the live list, so URLs added
         * through a returned list land in this bean.
         */
        public List<String> getAds_close_urls() {
            return ads_close_urls;
        }

        public List<String> getClick_urls() {
            return click_urls;
        }

        public List<String> getDown_cancel_urls() {
            return down_cancel_urls;
        }

        public List<String> getDown_done_urls() {
            return down_done_urls;
        }

        public List<String> getDown_start_urls() {
            return down_start_urls;
        }

        public List<String> getExposure_urls() {
            return exposure_urls;
        }

        public List<String> getInstall_done_urls() {
            return install_done_urls;
        }

        public List<String> getOpen_app_fail_urls() {
            return open_app_fail_urls;
        }

        public List<String> getOpen_app_success_urls() {
            return open_app_success_urls;
        }

        public List<String> getOpen_app_urls() {
            return open_app_urls;
        }

        public List<String> getStart_install_urls() {
            return start_install_urls;
        }

        /**
         * A setter replaces the whole list; passing null drops the empty default, and a later loop
         * over that list then throws.
         */
        public void setAds_close_urls(List<String> ads_close_urls) {
            this.ads_close_urls = ads_close_urls;
        }

        public void setClick_urls(List<String> click_urls) {
            this.click_urls = click_urls;
        }

        public void setDown_cancel_urls(List<String> down_cancel_urls) {
            this.down_cancel_urls = down_cancel_urls;
        }

        public void setDown_done_urls(List<String> down_done_urls) {
            this.down_done_urls = down_done_urls;
        }

        public void setDown_start_urls(List<String> down_start_urls) {
            this.down_start_urls = down_start_urls;
        }

        public void setExposure_urls(List<String> exposure_urls) {
            this.exposure_urls = exposure_urls;
        }

        public void setInstall_done_urls(List<String> install_done_urls) {
            this.install_done_urls = install_done_urls;
        }

        public void setOpen_app_fail_urls(List<String> open_app_fail_urls) {
            this.open_app_fail_urls = open_app_fail_urls;
        }

        public void setOpen_app_success_urls(List<String> open_app_success_urls) {
            this.open_app_success_urls = open_app_success_urls;
        }

        public void setOpen_app_urls(List<String> open_app_urls) {
            this.open_app_urls = open_app_urls;
        }

        public void setStart_install_urls(List<String> start_install_urls) {
            this.start_install_urls = start_install_urls;
        }
    }


    /**
     * Details of the app an ad downloads: icon, name, checksum, apk location, size, version text,
     * package name, a detail-page flag and a numeric version code. Size and version are kept as
     * strings, while app_version_code is an int that has no getter or setter.
     */
    public static class AppBean implements Serializable {
        public String app_icon;
        public String app_name;
        public String app_md5;
        public String app_url;//apk文件存储地址
        public String app_size;
        public String app_version;
        public String app_package;
        /**
         * An unset value reads 0, which by the rule above means the detail page is not entered.
         */
        public int enter_detail;//是否进入详情 0:不进入 ,1:进入
        public int app_version_code;



        public String getApp_icon() {
            return app_icon;
        }

        public String getApp_md5() {
            return app_md5;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getApp_package() {
            return app_package;
        }

        public String getApp_size() {
            return app_size;
        }

        public String getApp_url() {
            return app_url;
        }

        public String getApp_version() {
            return app_version;
        }

        public int getEnter_detail() {
            return enter_detail;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }

        public void setApp_md5(String app_md5) {
            this.app_md5 = app_md5;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setApp_package(String app_package) {
            this.app_package = app_package;
        }

        public void setApp_size(String app_size) {
            this.app_size = app_size;
        }

        public void setApp_url(String app_url) {
            this.app_url = app_url;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public void setEnter_detail(int enter_detail) {
            this.enter_detail = enter_detail;
        }

        /**
         * Prints every field except app_version_code.
         */
        @Override
        public String toString() {
            return "AppBean{" +
                    "app_icon='" + app_icon + '\'' +
                    ", app_name='" + app_name + '\'' +
                    ", app_md5='" + app_md5 + '\'' +
                    ", app_url='" + app_url + '\'' +
                    ", app_size='" + app_size + '\'' +
                    ", app_version='" + app_version + '\'' +
                    ", app_package='" + app_package + '\'' +
                    ", enter_detail=" + enter_detail +
                    '}';
        }
    }
}
