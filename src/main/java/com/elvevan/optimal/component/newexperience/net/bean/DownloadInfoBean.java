/*
 * Holds a response made of a message, an int status and a list of app entries. Each entry carries
 * identity, version and download fields plus a nested set of ten URL lists. All three classes are
 * plain holders: every field is public and mutable, each getter returns its field as stored, and
 * each setter overwrites it. So no call order is needed, and nothing is checked or copied. Fields
 * that are never set keep Java defaults: lists, strings and track_urls read as null, and ints read
 * as 0.
 */
package com.elvevan.optimal.component.newexperience.net.bean;

import java.util.List;

public class DownloadInfoBean {

    public String msg;
    public int status;
    /**
     * Null until assigned, and a null list and an empty one are different states, so callers
     * iterating the entries must check for null first.
     */
    public List<AppListBean> app_list;

    /**
     * The only accessor that reads status, apart from the public field itself. It returns the
     * value last passed to setStatus or written directly, and 0 on a fresh bean.
     */
    public int geStatus() {
        return status;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean's contents.
     */
    public List<AppListBean> getApp_list() {
        return app_list;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up here too.
     */
    public void setApp_list(List<AppListBean> app_list) {
        this.app_list = app_list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One element of app_list. Because it is static, it can be created without an enclosing
     * DownloadInfoBean and placed in several lists.
     */
    public static class AppListBean {

        public String apk_md5;
        public int app_id;
        /**
         * Held as an int, so values above 2147483647 cannot be represented here.
         */
        public int app_size;
        public String download_url;
        public String icon_url;
        public String key;
        public String name;
        public String package_name;
        public String sequence;
        /**
         * Null unless set, so getTrack_urls can return null and a caller must check it before
         * reading any of its lists.
         */
        public TrackUrlsBean track_urls;
        /**
         * Stored apart from version_name; nothing here derives one from the other or keeps the two
         * consistent.
         */
        public int version_code;
        public String version_name;

        public String getApk_md5() {
            return apk_md5;
        }

        public int getApp_id() {
            return app_id;
        }

        public int getApp_size() {
            return app_size;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getSequence() {
            return sequence;
        }

        public TrackUrlsBean getTrack_urls() {
            return track_urls;
        }

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setApk_md5(String apk_md5) {
            this.apk_md5 = apk_md5;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public void setApp_size(int app_size) {
            this.app_size = app_size;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        public void setTrack_urls(TrackUrlsBean track_urls) {
            this.track_urls = track_urls;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        /**
         * Ten independent lists of strings with no shared state; any one may be null while the
         * others are filled.
         */
        public static class TrackUrlsBean {
            public List<String> click_urls;
            public List<String> down_cancel_urls;
            public List<String> down_done_urls;
            public List<String> down_start_urls;
            public List<String> exposure_urls;
            public List<String> install_done_urls;
            public List<String> open_app_fail_urls;
            public List<String> open_app_success_urls;
            public List<String> open_app_urls;
            public List<String> start_install_urls;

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
             * Like every setter in this class, it replaces the reference and does not merge with
             * or copy the earlier list.
             */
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
    }
}
