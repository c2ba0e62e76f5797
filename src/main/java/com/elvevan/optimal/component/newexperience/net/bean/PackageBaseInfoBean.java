/*
 * Holds a result with two boolean flags, two int codes and a message; all fields are public with
 * plain accessors, so a fresh instance reads false, 0 and null until filled.
 */
package com.elvevan.optimal.component.newexperience.net.bean;

public class PackageBaseInfoBean {

    public boolean data;
    public int resultCode;
    public String resultMsg;
    public int subCode;
    public boolean success;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public int getSubCode() {
        return subCode;
    }

    /**
     * Reads the boolean data field under the is prefix, like isSuccess, while the other values use
     * get accessors.
     */
    public boolean isData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
