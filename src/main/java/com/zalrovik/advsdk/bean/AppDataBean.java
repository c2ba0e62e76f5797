/*
 * Plain model of one app entry: id, name, icon, package, apk checksum, version code and name,
 * size, download URL, key, sequence, a start and end time, and per-event tracking URLs in
 * TrackUrls. Unlike AdvDataBean, it is not Serializable and has no accessors, so fields are read
 * and written directly. macroBean starts empty, and create_time records when the object was built.
 */
package com.zalrovik.advsdk.bean;

import java.util.ArrayList;
import java.util.List;

public class AppDataBean {
    public String app_id;
    public String name;
    public String icon_url;
    public String package_name;
    public String apk_md5;
    public int version_code;
    public String version_name;
    /**
     * Size is an int here, while AdvDataBean.AppBean keeps size as a String, so a value above
     * Integer.MAX_VALUE cannot be stored in this field.
     */
    public int app_size;
    public String download_url;
    public String key;
    public String sequence;
    /**
     * Null until assigned; the empty lists exist only once a TrackUrls instance has been
     * constructed and stored here.
     */
    public TrackUrls track_urls;
    public long time_start;
    public long end_time;

    public MacroBean macroBean = new MacroBean();
    public long create_time = System.currentTimeMillis();

    //上报数据
    public static class TrackUrls {
        public List<String> exposure_urls;
        public List<String> down_start_urls;
        public List<String> down_cancel_urls;
        public List<String> down_done_urls;
        public List<String> start_install_urls;
        public List<String> open_app_urls;
        public List<String> open_app_success_urls;
        public List<String> open_app_fail_urls;
        public List<String> install_done_urls;

        /**
         * Gives every list an empty ArrayList, so callers can add to or iterate any of them
         * without a null check.
         */
        public TrackUrls() {
            this.exposure_urls = new ArrayList<>();
            this.down_start_urls = new ArrayList<>();
            this.down_cancel_urls = new ArrayList<>();
            this.down_done_urls = new ArrayList<>();
            this.start_install_urls = new ArrayList<>();
            this.open_app_urls = new ArrayList<>();
            this.open_app_success_urls = new ArrayList<>();
            this.open_app_fail_urls = new ArrayList<>();
            this.install_done_urls = new ArrayList<>();
        }
    }

    /**
     * track_urls prints through Object.toString, since TrackUrls has no override of its own.
     */
    @Override
    public String toString() {
        return "AppDataBean{" +
                "create_time=" + create_time +
                ", app_id='" + app_id + '\'' +
                ", name='" + name + '\'' +
                ", icon_url='" + icon_url + '\'' +
                ", package_name='" + package_name + '\'' +
                ", apk_md5='" + apk_md5 + '\'' +
                ", version_code=" + version_code +
                ", version_name='" + version_name + '\'' +
                ", app_size=" + app_size +
                ", download_url='" + download_url + '\'' +
                ", key='" + key + '\'' +
                ", sequence='" + sequence + '\'' +
                ", track_urls=" + track_urls +
                ", time_start=" + time_start +
                ", end_time=" + end_time +
                ", macroBean=" + macroBean +
                '}';
    }
}
