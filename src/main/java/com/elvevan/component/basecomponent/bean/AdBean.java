/*
 * Models an ad response as an int status code, a message and a list of ad entries. Each entry
 * carries its creative (titles, image URLs, an optional video), its targets (landing URL, deep
 * link, HTML), per-event lists of tracking URLs and optional app download details. Every accessor
 * reads or writes one field unchanged, with no validation, defaults or copying. All fields are
 * also public, so a direct field write and a setter call have the same effect, unset references
 * stay null and unset primitives stay 0 or false.
 */
package com.elvevan.component.basecomponent.bean;

import java.util.List;

/**
 * Nothing here initialises data, so an instance whose list was never set returns null from
 * getData, not an empty list.
 */
public class AdBean {

    /**
     * 响应代码
     */
    public int code;
    /**
     * 传回数据
     */
    public List<DataBean> data;
    /**
     * 响应提示
     */
    public String msg;

    /**
     * Returns the raw status code; 0 is both the default for an unset field and a possible real
     * value, so the code alone cannot tell the two apart.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Hands back the same list object that was stored, so adding or removing entries through it
     * changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One ad entry. modularId and appId are boxed Integers and can be null, while ad_type,
     * material_type, macro_flag and is_gdt are primitive ints that read 0 when unset, so only the
     * boxed ones can signal absence.
     */
    public static class DataBean {
        /**
         * The accessors for these flags drop the is prefix on the setter side: isReport() and
         * isTopAd() read them, and setReport and setTopAd write them.
         */
        public boolean isReport;
        public boolean isTopAd;
        /**
         * Read by getIsVideoMute and written by setVideoMute, so a search for one accessor name
         * will not find the other.
         */
        public boolean isVideoMute;
        /**
         * 模块id
         */
        public Integer modularId;
        /**
         * 跳转方式
         */
        public String act_type;
        /**
         * 广告id
         */
        public String ad_id;
        /**
         * 广告监测相关地址
         */
        public AdTrackingBean ad_tracking;
        /**
         * 广告类型
         */
        public int ad_type;
        /**
         * 图片广告地址
         */
        public List<String> ad_imgs;
        /**
         * 广告标题
         */
        public String title;
        /**
         * 广告落地页
         */
        public String landing_url;
        /**
         * deeplink
         */
        public String deep_link;
        /**
         * 副标题
         */
        public String sub_title;
        /**
         * Held as a plain String with no format check; it sits on the entry itself, apart from
         * app_icon inside AppBean.
         */
        public String logo;
        /**
         * 素材类型
         */
        public int material_type;
        /**
         * 视频素材
         */
        public VideoBean video;
        /**
         * Kept alongside landing_url and deep_link; nothing in this class chooses between the
         * three targets, so callers decide which one applies.
         */
        public String landing_html;
        public String report_id;
        /**
         * A long, unlike the int fields in VideoBean, so code mixing it with duration has to
         * convert; no unit is stated in this class.
         */
        public long seekToInAdvance;
        /**
         * macro_flag and is_gdt are ints, not booleans, so any value, including ones other than 0
         * and 1, is kept as is.
         */
        public int macro_flag;
        public int is_gdt;
        /**
         * Null unless set; only entries that carry app download details fill it.
         */
        public AppBean app;
        /**
         * 应用id
         */
        public Integer appId;


        /**
         * May return null; assigning the result straight to an int unboxes it and throws
         * NullPointerException when no module id was set.
         */
        public Integer getModularId() {
            return modularId;
        }

        public void setModularId(Integer modularId) {
            this.modularId = modularId;
        }

        public String getAct_type() {
            return act_type;
        }

        public void setAct_type(String act_type) {
            this.act_type = act_type;
        }

        public String getAd_id() {
            return ad_id;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        /**
         * Null when no tracking block was set, and each list inside it can still be null on its
         * own.
         */
        public AdTrackingBean getAd_tracking() {
            return ad_tracking;
        }

        public void setAd_tracking(AdTrackingBean ad_tracking) {
            this.ad_tracking = ad_tracking;
        }

        public int getAd_type() {
            return ad_type;
        }

        public void setAd_type(int ad_type) {
            this.ad_type = ad_type;
        }

        /**
         * Returns the stored list itself, which may be null or empty, so code that shows the first
         * image has to check the size before calling get(0).
         */
        public List<String> getAd_imgs() {
            return ad_imgs;
        }

        public void setAd_imgs(List<String> ad_imgs) {
            this.ad_imgs = ad_imgs;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLanding_url() {
            return landing_url;
        }

        public void setLanding_url(String landing_url) {
            this.landing_url = landing_url;
        }

        public String getDeep_link() {
            return deep_link;
        }

        public void setDeep_link(String deep_link) {
            this.deep_link = deep_link;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getMaterial_type() {
            return material_type;
        }

        public void setMaterial_type(int material_type) {
            this.material_type = material_type;
        }

        /**
         * Null for entries without video; material_type is never consulted here, so any
         * material_type value can sit beside a null or non-null video.
         */
        public VideoBean getVideo() {
            return video;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        public boolean getIsVideoMute() {
            return isVideoMute;
        }

        public void setVideoMute(boolean videoMute) {
            isVideoMute = videoMute;
        }

        public String getLanding_html() {
            return landing_html;
        }

        public void setLanding_html(String landing_html) {
            this.landing_html = landing_html;
        }

        public String getReport_id() {
            return report_id;
        }

        public void setReport_id(String report_id) {
            this.report_id = report_id;
        }

        public long getSeekToInAdvance() {
            return seekToInAdvance;
        }

        public void setSeekToInAdvance(long seekToInAdvance) {
            this.seekToInAdvance = seekToInAdvance;
        }

        public int getMacro_flag() {
            return macro_flag;
        }

        public void setMacro_flag(int macro_flag) {
            this.macro_flag = macro_flag;
        }

        public int getIs_gdt() {
            return is_gdt;
        }

        public void setIs_gdt(int is_gdt) {
            this.is_gdt = is_gdt;
        }

        public AppBean getApp() {
            return app;
        }

        public void setApp(AppBean app) {
            this.app = app;
        }

        /**
         * Same null rule as getModularId: unboxing a missing appId to int throws
         * NullPointerException.
         */
        public Integer getAppId() {
            return appId;
        }

        public void setAppId(Integer appId) {
            this.appId = appId;
        }

        /**
         * The method and the field share the name isReport, which Java allows; inside the class,
         * the bare name without parentheses means the field.
         */
        public boolean isReport() {
            return isReport;
        }

        public void setReport(boolean report) {
            isReport = report;
        }

        public boolean isTopAd() {
            return isTopAd;
        }

        public void setTopAd(boolean topAd) {
            isTopAd = topAd;
        }

        /**
         * Holds tracking URL lists keyed by event, 28 in all, covering click, exposure, close,
         * deep link and app open outcomes, download and install steps, and video playback events.
         * Each list is independent and null until set, so code reporting one event reads only that
         * list and has to skip it when it is null.
         */
        public static class AdTrackingBean {
            public List<String> click_urls;
            public List<String> video_end_urls;
            public List<String> exposure_urls;
            public List<String> open_app_success_urls;
            public List<String> video_exit_full_play_urls;
            public List<String> ads_close_urls;
            /**
             * Video progress has five separate lists, at 1, 25, 50, 75 and 100, declared out of
             * order; there is no shared list or index to loop over.
             */
            public List<String> video_progress_25_urls;
            public List<String> video_progress_75_urls;
            public List<String> deeplink_fail_urls;
            public List<String> open_app_fail_urls;
            public List<String> video_off_silent_play_urls;
            public List<String> video_silent_play_urls;
            public List<String> down_done_urls;
            public List<String> video_progress_50_urls;
            public List<String> down_cancel_urls;
            public List<String> video_error_urls;
            public List<String> down_start_urls;
            public List<String> start_install_urls;
            public List<String> video_start_urls;
            public List<String> open_app_urls;
            public List<String> video_load_urls;
            public List<String> video_pause_urls;
            public List<String> video_replay_urls;
            public List<String> video_full_play_urls;
            public List<String> deeplink_success_urls;
            public List<String> video_progress_1_urls;
            public List<String> install_done_urls;
            public List<String> video_progress_100_urls;


            /**
             * Every getter in this class returns the stored list reference, so a caller's edits
             * show up in later reads.
             */
            public List<String> getClick_urls() {
                return click_urls;
            }

            public void setClick_urls(List<String> click_urls) {
                this.click_urls = click_urls;
            }

            public List<String> getVideo_end_urls() {
                return video_end_urls;
            }

            public void setVideo_end_urls(List<String> video_end_urls) {
                this.video_end_urls = video_end_urls;
            }

            public List<String> getExposure_urls() {
                return exposure_urls;
            }

            public void setExposure_urls(List<String> exposure_urls) {
                this.exposure_urls = exposure_urls;
            }

            public List<String> getOpen_app_success_urls() {
                return open_app_success_urls;
            }

            public void setOpen_app_success_urls(List<String> open_app_success_urls) {
                this.open_app_success_urls = open_app_success_urls;
            }

            public List<String> getVideo_exit_full_play_urls() {
                return video_exit_full_play_urls;
            }

            public void setVideo_exit_full_play_urls(List<String> video_exit_full_play_urls) {
                this.video_exit_full_play_urls = video_exit_full_play_urls;
            }

            public List<String> getAds_close_urls() {
                return ads_close_urls;
            }

            public void setAds_close_urls(List<String> ads_close_urls) {
                this.ads_close_urls = ads_close_urls;
            }

            public List<String> getVideo_progress_25_urls() {
                return video_progress_25_urls;
            }

            public void setVideo_progress_25_urls(List<String> video_progress_25_urls) {
                this.video_progress_25_urls = video_progress_25_urls;
            }

            public List<String> getVideo_progress_75_urls() {
                return video_progress_75_urls;
            }

            public void setVideo_progress_75_urls(List<String> video_progress_75_urls) {
                this.video_progress_75_urls = video_progress_75_urls;
            }

            public List<String> getDeeplink_fail_urls() {
                return deeplink_fail_urls;
            }

            public void setDeeplink_fail_urls(List<String> deeplink_fail_urls) {
                this.deeplink_fail_urls = deeplink_fail_urls;
            }

            public List<String> getOpen_app_fail_urls() {
                return open_app_fail_urls;
            }

            public void setOpen_app_fail_urls(List<String> open_app_fail_urls) {
                this.open_app_fail_urls = open_app_fail_urls;
            }

            public List<String> getVideo_off_silent_play_urls() {
                return video_off_silent_play_urls;
            }

            public void setVideo_off_silent_play_urls(List<String> video_off_silent_play_urls) {
                this.video_off_silent_play_urls = video_off_silent_play_urls;
            }

            public List<String> getVideo_silent_play_urls() {
                return video_silent_play_urls;
            }

            public void setVideo_silent_play_urls(List<String> video_silent_play_urls) {
                this.video_silent_play_urls = video_silent_play_urls;
            }

            public List<String> getDown_done_urls() {
                return down_done_urls;
            }

            public void setDown_done_urls(List<String> down_done_urls) {
                this.down_done_urls = down_done_urls;
            }

            public List<String> getVideo_progress_50_urls() {
                return video_progress_50_urls;
            }

            public void setVideo_progress_50_urls(List<String> video_progress_50_urls) {
                this.video_progress_50_urls = video_progress_50_urls;
            }

            public List<String> getDown_cancel_urls() {
                return down_cancel_urls;
            }

            public void setDown_cancel_urls(List<String> down_cancel_urls) {
                this.down_cancel_urls = down_cancel_urls;
            }

            public List<String> getVideo_error_urls() {
                return video_error_urls;
            }

            public void setVideo_error_urls(List<String> video_error_urls) {
                this.video_error_urls = video_error_urls;
            }

            public List<String> getDown_start_urls() {
                return down_start_urls;
            }

            public void setDown_start_urls(List<String> down_start_urls) {
                this.down_start_urls = down_start_urls;
            }

            public List<String> getStart_install_urls() {
                return start_install_urls;
            }

            public void setStart_install_urls(List<String> start_install_urls) {
                this.start_install_urls = start_install_urls;
            }

            public List<String> getVideo_start_urls() {
                return video_start_urls;
            }

            public void setVideo_start_urls(List<String> video_start_urls) {
                this.video_start_urls = video_start_urls;
            }

            public List<String> getOpen_app_urls() {
                return open_app_urls;
            }

            public void setOpen_app_urls(List<String> open_app_urls) {
                this.open_app_urls = open_app_urls;
            }

            public List<String> getVideo_load_urls() {
                return video_load_urls;
            }

            public void setVideo_load_urls(List<String> video_load_urls) {
                this.video_load_urls = video_load_urls;
            }

            public List<String> getVideo_pause_urls() {
                return video_pause_urls;
            }

            public void setVideo_pause_urls(List<String> video_pause_urls) {
                this.video_pause_urls = video_pause_urls;
            }

            public List<String> getVideo_replay_urls() {
                return video_replay_urls;
            }

            public void setVideo_replay_urls(List<String> video_replay_urls) {
                this.video_replay_urls = video_replay_urls;
            }

            public List<String> getVideo_full_play_urls() {
                return video_full_play_urls;
            }

            public void setVideo_full_play_urls(List<String> video_full_play_urls) {
                this.video_full_play_urls = video_full_play_urls;
            }

            public List<String> getDeeplink_success_urls() {
                return deeplink_success_urls;
            }

            public void setDeeplink_success_urls(List<String> deeplink_success_urls) {
                this.deeplink_success_urls = deeplink_success_urls;
            }

            public List<String> getVideo_progress_1_urls() {
                return video_progress_1_urls;
            }

            public void setVideo_progress_1_urls(List<String> video_progress_1_urls) {
                this.video_progress_1_urls = video_progress_1_urls;
            }

            public List<String> getInstall_done_urls() {
                return install_done_urls;
            }

            public void setInstall_done_urls(List<String> install_done_urls) {
                this.install_done_urls = install_done_urls;
            }

            public List<String> getVideo_progress_100_urls() {
                return video_progress_100_urls;
            }

            public void setVideo_progress_100_urls(List<String> video_progress_100_urls) {
                this.video_progress_100_urls = video_progress_100_urls;
            }

        }

        /**
         * Video creative data. width, height, size and duration are ints that read 0 when unset,
         * so an aspect ratio needs a guard: width 1280 and height 720 give 16:9, but a height of 0
         * would divide by zero.
         */
        public static class VideoBean {

            public String cover_url;
            /**
             * delivery is an int and occasion a String; neither is checked against a set of
             * allowed values or mapped to other fields.
             */
            public int delivery;
            /**
             * 视频高
             */
            public int height;
            public String occasion;
            /**
             * 视频地址
             */
            public String src;
            /**
             * 视频格式
             */
            public int type;
            /**
             * 视频宽
             */
            public int width;
            /**
             * 视频大小
             */
            public int size;
            /**
             * 视频时长
             */
            public int duration;


            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public int getDelivery() {
                return delivery;
            }

            public void setDelivery(int delivery) {
                this.delivery = delivery;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getOccasion() {
                return occasion;
            }

            public void setOccasion(String occasion) {
                this.occasion = occasion;
            }

            /**
             * Null until set, with no fallback to cover_url.
             */
            public String getSrc() {
                return src;
            }

            public void setSrc(String src) {
                this.src = src;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }
        }

        /**
         * App download details. app_version_code is an int, while app_version and app_size are
         * Strings, so only the version code compares numerically without parsing: 12 is greater
         * than 11, but "1.10" sorts before "1.9" as text.
         */
        public static class AppBean {

            public String app_icon;
            public String app_version;
            /**
             * Stored as given; no hashing or comparison against downloaded data happens in this
             * class.
             */
            public String app_md5;
            public String app_name;
            public int app_version_code;
            public String app_package;
            public String app_url;
            public String app_size;
            /**
             * An int that reads 0 when unset, and no method here interprets it.
             */
            public int enter_detail;

            public String getApp_icon() {
                return app_icon;
            }

            public void setApp_icon(String app_icon) {
                this.app_icon = app_icon;
            }

            public String getApp_version() {
                return app_version;
            }

            public void setApp_version(String app_version) {
                this.app_version = app_version;
            }

            public String getApp_md5() {
                return app_md5;
            }

            public void setApp_md5(String app_md5) {
                this.app_md5 = app_md5;
            }

            public String getApp_name() {
                return app_name;
            }

            public void setApp_name(String app_name) {
                this.app_name = app_name;
            }

            public int getApp_version_code() {
                return app_version_code;
            }

            public void setApp_version_code(int app_version_code) {
                this.app_version_code = app_version_code;
            }

            public String getApp_package() {
                return app_package;
            }

            public void setApp_package(String app_package) {
                this.app_package = app_package;
            }

            public String getApp_url() {
                return app_url;
            }

            public void setApp_url(String app_url) {
                this.app_url = app_url;
            }

            public String getApp_size() {
                return app_size;
            }

            public void setApp_size(String app_size) {
                this.app_size = app_size;
            }

            public int getEnter_detail() {
                return enter_detail;
            }

            public void setEnter_detail(int enter_detail) {
                this.enter_detail = enter_detail;
            }
        }
    }
}
