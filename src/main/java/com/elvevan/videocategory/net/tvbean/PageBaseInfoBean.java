/*
 * Holds the four status fields as plain public fields with getters. It checks nothing itself, so
 * callers read resultCode, success and subCode to decide the outcome.
 */
package com.elvevan.videocategory.net.tvbean;

/**
 * The envelope every video-api reply carries: resultCode 0 with success true is a success, and
 * subCode 401 asks for a token refresh. The replies that carry data extend it.
 */
public class PageBaseInfoBean {

    public int resultCode;
    public String resultMsg;
    public boolean success;
    public int subCode;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getSubCode() {
        return subCode;
    }
}
