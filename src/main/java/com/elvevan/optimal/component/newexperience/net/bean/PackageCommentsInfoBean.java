/*
 * Maps the comments answer into nested public classes that have getters only, so an instance is
 * read as it was filled. data carries the total, whether another page follows, and the list. Each
 * row nests the commenter's name and picture URL inside userInfo.
 */
package com.elvevan.optimal.component.newexperience.net.bean;

import java.util.List;

/**
 * One page of a resource's comments (api/comment/pageInfo), newest first.
 */
public class PackageCommentsInfoBean {

    public DataBean data;
    public int resultCode;

    public DataBean getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public static class DataBean {
        public int total;
        /**
         * Tells whether a later page exists. A caller that pages through comments stops once it
         * reads false.
         */
        public boolean hasNextPage;
        public List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            public String createId;
            /**
             * The commenter's score as an int; 0 when it was not filled.
             */
            public int scoreValue;
            public String content;
            public List<String> pictureUrlList;
            /**
             * Both times are longs, so values beyond the int range fit.
             */
            public long createTime;
            public long lastUpdateTime;
            /**
             * Null until filled, so check it before reading the name or the picture URL.
             */
            public UserInfoBean userInfo;

            public String getCreateId() {
                return createId;
            }

            public int getScoreValue() {
                return scoreValue;
            }

            public String getContent() {
                return content;
            }

            public List<String> getPictureUrlList() {
                return pictureUrlList;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public static class UserInfoBean {
                public String userName;
                public String userLogoUrl;

                public String getUserName() {
                    return userName;
                }

                public String getUserLogoUrl() {
                    return userLogoUrl;
                }
            }
        }
    }
}
