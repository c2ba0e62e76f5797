/*
 * Wraps a score reply whose data holds a resourceId and an int scoreValue. resourceId has no
 * getter, and scoreValue reads 0 when it was never set.
 */
package com.elvevan.videocategory.net.tvbean;

/**
 * The signed-in user's own score of one video; data is null while the user has not scored it.
 */
public class VideoScoreBean extends PageBaseInfoBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String resourceId;
        public int scoreValue;

        public int getScoreValue() {
            return scoreValue;
        }
    }
}
