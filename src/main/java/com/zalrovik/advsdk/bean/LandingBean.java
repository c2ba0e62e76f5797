/*
 * Response model with an int ret code and a DataBean holding a click id and a destination link,
 * each with plain getters and setters.
 */
package com.zalrovik.advsdk.bean;

public class LandingBean {

    public DataBean data;
    public int ret;

    public DataBean getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * A static nested class, so a parser can build it without an enclosing LandingBean; both
     * fields stay null when absent.
     */
    public static class DataBean {
        public String clickid;
        public String dstlink;

        public String getClickid() {
            return clickid;
        }

        public String getDstlink() {
            return dstlink;
        }

        public void setClickid(String clickid) {
            this.clickid = clickid;
        }

        public void setDstlink(String dstlink) {
            this.dstlink = dstlink;
        }
    }
}
