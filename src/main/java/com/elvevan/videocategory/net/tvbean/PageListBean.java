/*
 * Parsed reply of one page of videos: the shared envelope plus a DataBean with the page position,
 * page count, a first-page flag and the items. Each item carries descriptive strings, two kinds of
 * cover source and pictures per scale, plus three client-only fields that the feed fills in after
 * parsing. Only imageScale, imgPath and those client fields have setters, and everything else is
 * read as received.
 */
package com.elvevan.videocategory.net.tvbean;

import com.elvevan.component.basecomponent.bean.AdBean;

import java.util.List;

/**
 * One page of videos (feed, class list, search results, collections).
 */
public class PageListBean extends PageBaseInfoBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * pageNum is the position of this page and pages is the total count the server reports.
         * Nothing here compares the two.
         */
        public int pageNum;
        public int pages;
        public boolean isFirstPage;
        public List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public int getPages() {
            return pages;
        }

        /**
         * The getter is named isIsFirstPage because the field itself is called isFirstPage.
         */
        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One video. infoStreamAd, seekToInAdvance and isVideoMute are not sent by the server: the
         * feed keeps an ad card and the player state of an item in them.
         */
        public static class ListBean {

            public String id;
            public String name;
            public String type;
            public String codeName;
            public String imageScale;
            public String imgPath;
            public String coverFileUrl;
            /**
             * coverFile and coverFileUrl are separate fields. The first wraps its link in
             * CoverFileBean's strUrl, and neither is derived from the other.
             */
            public CoverFileBean coverFile;
            public String playLink;
            public String appUri;
            /**
             * "1" when the video comes from the external video app (CategoryUtils.toBoolean).
             */
            public String dataSource;
            public String releaseYear;
            public String videoIntroduction;
            public List<VideoInfoFilelistBean> videoInfoFilelist;
            /**
             * transient excludes these three fields from serialization, so a freshly parsed item
             * starts with null, 0 and false.
             */
            public transient AdBean.DataBean infoStreamAd;
            /**
             * A long value kept per item, which stays 0 until setSeekToInAdvance is called.
             */
            public transient long seekToInAdvance;
            public transient boolean isVideoMute;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getCodeName() {
                return codeName;
            }

            public String getImageScale() {
                return imageScale;
            }

            /**
             * imageScale and imgPath can be overwritten after parsing, so a later read may not
             * show what the server sent.
             */
            public void setImageScale(String imageScale) {
                this.imageScale = imageScale;
            }

            public String getImgPath() {
                return imgPath;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public String getCoverFileUrl() {
                return coverFileUrl;
            }

            public CoverFileBean getCoverFile() {
                return coverFile;
            }

            public String getPlayLink() {
                return playLink;
            }

            public String getAppUri() {
                return appUri;
            }

            public String getDataSource() {
                return dataSource;
            }

            public String getReleaseYear() {
                return releaseYear;
            }

            public String getVideoIntroduction() {
                return videoIntroduction;
            }

            public List<VideoInfoFilelistBean> getVideoInfoFilelist() {
                return videoInfoFilelist;
            }

            public AdBean.DataBean getInfoStreamAd() {
                return infoStreamAd;
            }

            /**
             * getInfoStreamAd returns null until this setter is called.
             */
            public void setInfoStreamAd(AdBean.DataBean infoStreamAd) {
                this.infoStreamAd = infoStreamAd;
            }

            public long getSeekToInAdvance() {
                return seekToInAdvance;
            }

            public void setSeekToInAdvance(long seekToInAdvance) {
                this.seekToInAdvance = seekToInAdvance;
            }

            /**
             * The getter keeps the get prefix instead of is, which pairs it with setIsVideoMute.
             */
            public boolean getIsVideoMute() {
                return isVideoMute;
            }

            public void setIsVideoMute(boolean isVideoMute) {
                this.isVideoMute = isVideoMute;
            }

            /**
             * The recommended cover picture.
             */
            public static class CoverFileBean {

                public String strUrl;

                public String getStrUrl() {
                    return strUrl;
                }
            }

            /**
             * One picture file of the video in one image scale (see VideoLayout's scale names).
             */
            public static class VideoInfoFilelistBean {

                public String imageScale;
                /**
                 * dpFileDetail is kept as an opaque string, and nothing here parses it.
                 */
                public String dpFileDetail;

                public String getImageScale() {
                    return imageScale;
                }

                public String getDpFileDetail() {
                    return dpFileDetail;
                }
            }
        }
    }
}
