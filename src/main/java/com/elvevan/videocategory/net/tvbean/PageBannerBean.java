/*
 * Parsed reply of the banner list: the PageBaseInfoBean envelope plus a list of items, each with a
 * name, a picture link and a target link.
 */
package com.elvevan.videocategory.net.tvbean;

import java.util.List;

/**
 * The carousel of the video tab. adLink is a URI of the external video app.
 */
public class PageBannerBean extends PageBaseInfoBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        public String adName;
        public String photoUrl;
        public String adLink;

        public String getAdName() {
            return adName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getAdLink() {
            return adLink;
        }
    }
}
