/*
 * Wraps a reply whose data holds a single hotWord string. getData returns null when data was never
 * set, so callers check it before reading hotWord.
 */
package com.elvevan.videocategory.net.tvbean;

/**
 * The published hot words of the search box, joined by "，" in one string.
 */
public class SearchPublishWordBean extends PageBaseInfoBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String hotWord;

        public String getHotWord() {
            return hotWord;
        }
    }
}
