/*
 * Parsed reply of one video's detail: the shared envelope fields plus one DataBean. The DataBean
 * holds descriptive strings, link fields, the picture files per scale and the score summary. It is
 * read-only data with getters, and nothing here computes or checks values, so the average and the
 * per-score counts are used exactly as received.
 */
package com.elvevan.videocategory.net.tvbean;

import java.util.List;

/**
 * The detail of one video, with its average score and the count of each score value.
 */
public class PageDetailBean extends PageBaseInfoBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Every identifier and the release year are kept as strings, so a caller needs to parse
         * them before comparing them as numbers.
         */
        public String id;
        public String name;
        public String type;
        public String imageScale;
        public String imgPath;
        public String coverFileUrl;
        public String playLink;
        public String appUri;
        public String dataSource;
        public String releaseYear;
        public String directors;
        public String remark;
        public String videoIntroduction;
        /**
         * avgScore is a float while each scoreValue is an int, so the average can fall between the
         * score steps.
         */
        public float avgScore;
        /**
         * This list uses the class nested here, which has the same two fields as PageListBean's
         * class but is a separate type. Entries therefore cannot be passed between the two without
         * copying.
         */
        public List<VideoInfoFilelistBean> videoInfoFilelist;
        /**
         * Entries are kept in the order received, and nothing here sorts them or sums their
         * counts.
         */
        public List<ScoreValueCountBean> scoreValueCount;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getImageScale() {
            return imageScale;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getCoverFileUrl() {
            return coverFileUrl;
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

        public String getDirectors() {
            return directors;
        }

        public String getRemark() {
            return remark;
        }

        public String getVideoIntroduction() {
            return videoIntroduction;
        }

        public float getAvgScore() {
            return avgScore;
        }

        public List<VideoInfoFilelistBean> getVideoInfoFilelist() {
            return videoInfoFilelist;
        }

        public List<ScoreValueCountBean> getScoreValueCount() {
            return scoreValueCount;
        }

        public static class VideoInfoFilelistBean {

            public String imageScale;
            public String dpFileDetail;

            public String getImageScale() {
                return imageScale;
            }

            public String getDpFileDetail() {
                return dpFileDetail;
            }
        }

        /**
         * How many users gave scoreValue (2, 4, 6, 8 or 10).
         */
        public static class ScoreValueCountBean {

            public int scoreValue;
            public int count;

            public int getScoreValue() {
                return scoreValue;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
