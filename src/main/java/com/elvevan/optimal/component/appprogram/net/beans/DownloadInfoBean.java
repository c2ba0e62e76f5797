/*
 * Holds a response listing downloadable apps, adding to BaseBean's status, message and search
 * list. Each app entry carries identity, a download URL, size, checksum, icon and version data. It
 * also holds an optional TrackUrlsBean that groups lists of URLs by event, such as click,
 * exposure, download start, install done and app open. All members only store and return values,
 * so no call order is needed beyond setting a field before reading it.
 */
package com.elvevan.optimal.component.appprogram.net.beans;

import java.util.List;

public class DownloadInfoBean extends BaseBean {

    /**
     * Null until set; callers that iterate it must check first.
     */
    public List<AppListBean> app_list;

    public List<AppListBean> getApp_list() {
        return app_list;
    }

    public void setApp_list(List<AppListBean> app_list) {
        this.app_list = app_list;
    }

    /**
     * One downloadable app; every field defaults to 0 or null until a setter or a direct
     * assignment fills it.
     */
    public static class AppListBean {

        public int app_id;
        public String name;//app名称
        public String package_name;
        public String download_url;
        /**
         * sequence and key are held as opaque strings; nothing here parses or checks them.
         */
        public String sequence;
        public String key;
        /**
         * app_size is an int, so it tops out at 2,147,483,647, while ItemListBean's item_size is a
         * long.
         */
        public int app_size;
        /**
         * Stored as given; nothing here computes the checksum of a downloaded file or compares
         * against it.
         */
        public String apk_md5;
        public String icon_url;
        public String version_name;
        public int version_code;
        /**
         * Null until set, so read its lists only after checking it.
         */
        public TrackUrlsBean track_urls;

        public int getApp_id() {
            return app_id;
        }

        public String getName() {
            return name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getSequence() {
            return sequence;
        }

        public String getKey() {
            return key;
        }


        /**
         * Returns the int as stored; no unit conversion is done here.
         */
        public int getApp_size() {
            return app_size;
        }

        public String getApk_md5() {
            return apk_md5;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getVersion_name() {
            return version_name;
        }

        public int getVersion_code() {
            return version_code;
        }

        public TrackUrlsBean getTrack_urls() {
            return track_urls;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setApp_size(int app_size) {
            this.app_size = app_size;
        }

        public void setApk_md5(String apk_md5) {
            this.apk_md5 = apk_md5;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public void setTrack_urls(TrackUrlsBean track_urls) {
            this.track_urls = track_urls;
        }

        /**
         * A non-static inner class, so each instance is tied to an enclosing AppListBean, and code
         * outside it creates one with app.new TrackUrlsBean().
         */
        public class TrackUrlsBean {

            /**
             * Each event maps to a list, so one event can carry several URLs; every list is null
             * until set.
             */
            public List<String> click_urls;
            public List<String> exposure_urls;
            /**
             * The download lifecycle has separate lists for start, cancel and done, then for
             * install start and install done.
             */
            public List<String> down_start_urls;
            public List<String> down_cancel_urls;
            public List<String> down_done_urls;
            public List<String> install_done_urls;
            public List<String> start_install_urls;
            public List<String> open_app_urls;
            /**
             * Opening an app has three lists: the attempt itself, success and failure.
             */
            public List<String> open_app_success_urls;
            public List<String> open_app_fail_urls;

            public List<String> getClick_urls() {
                return click_urls;
            }

            public List<String> getExposure_urls() {
                return exposure_urls;
            }

            public List<String> getDown_start_urls() {
                return down_start_urls;
            }

            public List<String> getDown_cancel_urls() {
                return down_cancel_urls;
            }

            public List<String> getDown_done_urls() {
                return down_done_urls;
            }

            public List<String> getInstall_done_urls() {
                return install_done_urls;
            }

            public List<String> getStart_install_urls() {
                return start_install_urls;
            }

            public List<String> getOpen_app_urls() {
                return open_app_urls;
            }

            public List<String> getOpen_app_success_urls() {
                return open_app_success_urls;
            }

            public List<String> getOpen_app_fail_urls() {
                return open_app_fail_urls;
            }

            /**
             * Setters store the caller's list by reference, without copying.
             */
            public void setClick_urls(List<String> click_urls) {
                this.click_urls = click_urls;
            }

            public void setExposure_urls(List<String> exposure_urls) {
                this.exposure_urls = exposure_urls;
            }

            public void setDown_start_urls(List<String> down_start_urls) {
                this.down_start_urls = down_start_urls;
            }

            public void setDown_cancel_urls(List<String> down_cancel_urls) {
                this.down_cancel_urls = down_cancel_urls;
            }

            public void setDown_done_urls(List<String> down_done_urls) {
                this.down_done_urls = down_done_urls;
            }

            public void setInstall_done_urls(List<String> install_done_urls) {
                this.install_done_urls = install_done_urls;
            }

            public void setStart_install_urls(List<String> start_install_urls) {
                this.start_install_urls = start_install_urls;
            }

            public void setOpen_app_urls(List<String> open_app_urls) {
                this.open_app_urls = open_app_urls;
            }

            public void setOpen_app_success_urls(List<String> open_app_success_urls) {
                this.open_app_success_urls = open_app_success_urls;
            }

            public void setOpen_app_fail_urls(List<String> open_app_fail_urls) {
                this.open_app_fail_urls = open_app_fail_urls;
            }
        }
    }
}
