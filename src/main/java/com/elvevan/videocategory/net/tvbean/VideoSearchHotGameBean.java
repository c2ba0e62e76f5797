/*
 * Models one paged reply of game entries. data carries the paging state (pageNum, pages, size,
 * isFirstPage, hasNextPage) and the ListBean items of that page. A caller that pages checks
 * hasNextPage, or compares pageNum with pages, before asking for more. data, list and every string
 * stay null when not set.
 */
package com.elvevan.videocategory.net.tvbean;

import java.util.List;

/**
 * One page of the search screen's hot games.
 */
public class VideoSearchHotGameBean extends PageBaseInfoBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public int pageNum;
        public int pages;
        public int size;
        public boolean isFirstPage;
        public boolean hasNextPage;
        public List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public int getPages() {
            return pages;
        }

        public int getSize() {
            return size;
        }

        /**
         * Returns isFirstPage. Callers must use this doubled-prefix name, since no isFirstPage()
         * getter exists.
         */
        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * appType "1"/"2" is a game, "3" a web page at link, "4"/"5" an app package.
         */
        public static class ListBean {

            /**
             * The three image fields, iconUrl, imageUrl and coverFileUrl, are kept separate, and
             * each view picks which one to draw.
             */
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
    }
}
