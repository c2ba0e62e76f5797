/*
 * Models a home-layout reply as nested holders. data has a list of classify layouts, each with a
 * code, a name, a total and its layout resources. Each resource pairs a layoutType string with one
 * VideoInfoBean. A reader walks from data to videoClassifyLayout, then to videoLayoutResource,
 * then to videoInfo. No level has a default, so any of them can be null. The outer DataBean has no
 * getter and is read through its public field.
 */
package com.elvevan.videocategory.net.tvbean;

import java.util.List;

/**
 * The home layout by classes: each class with the videos laid out in it (layoutType "1" single,
 * "2" horizontal, "3" vertical). RecommendAdapter shows it.
 */
public class VideoHomePageLayout extends PageBaseInfoBean {

    public DataBean data;

    public static class DataBean {

        public List<VideoClassifyLayoutBean> videoClassifyLayout;

        public static class VideoClassifyLayoutBean {

            public String code;
            public String name;
            /**
             * total is kept apart from the size of videoLayoutResource, and nothing here keeps the
             * two equal.
             */
            public int total;
            public List<VideoLayoutResourceBean> videoLayoutResource;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public int getTotal() {
                return total;
            }

            public List<VideoLayoutResourceBean> getVideoLayoutResource() {
                return videoLayoutResource;
            }

            public static class VideoLayoutResourceBean {

                /**
                 * layoutType is a string, so it is compared against string codes, not ints.
                 */
                public String layoutType;
                public VideoInfoBean videoInfo;

                public String getLayoutType() {
                    return layoutType;
                }

                public VideoInfoBean getVideoInfo() {
                    return videoInfo;
                }

                public static class VideoInfoBean {

                    public String id;
                    public String name;
                    public String imageScale;
                    public String imgPath;
                    public String videoIntroduction;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getImageScale() {
                        return imageScale;
                    }

                    public String getImgPath() {
                        return imgPath;
                    }

                    public String getVideoIntroduction() {
                        return videoIntroduction;
                    }
                }
            }
        }
    }
}
