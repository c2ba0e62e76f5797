/*
 * Models a search-screen reply with two lists in data. recommendGameAppList entries carry the same
 * seven fields as the hot-game ListBean. hotList entries carry only an id, a name, a type and an
 * icon. data and both lists are read straight from their fields with no default, so any of them
 * can be null.
 */
package com.elvevan.videocategory.net.tvbean;

import java.util.List;

/**
 * The search screen's recommended games and its hot list.
 */
public class VideoSearchHotRecommendBean extends PageBaseInfoBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public List<RecommendGameAppListBean> recommendGameAppList;
        public List<HotListBean> hotList;

        public List<RecommendGameAppListBean> getRecommendGameAppList() {
            return recommendGameAppList;
        }

        public List<HotListBean> getHotList() {
            return hotList;
        }

        /**
         * Has the same field set as VideoSearchHotGameBean.DataBean.ListBean but is a separate
         * type, so code that handles both must map each one on its own.
         */
        public static class RecommendGameAppListBean {

            public String id;
            public String appName;
            public String appType;
            public String iconUrl;
            public String imageUrl;
            public String coverFileUrl;
            public String link;

            public String getId() {
                return id;
            }

            public String getAppName() {
                return appName;
            }

            public String getAppType() {
                return appType;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getCoverFileUrl() {
                return coverFileUrl;
            }

            public String getLink() {
                return link;
            }
        }

        /**
         * A shorter entry with no image, cover or link, so a view showing it has only iconUrl to
         * draw.
         */
        public static class HotListBean {

            public String id;
            public String appName;
            public String appType;
            public String iconUrl;

            public String getId() {
                return id;
            }

            public String getAppName() {
                return appName;
            }

            public String getAppType() {
                return appType;
            }

            public String getIconUrl() {
                return iconUrl;
            }
        }
    }
}
