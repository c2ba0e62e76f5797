/*
 * Holds a reply made of an integer ret and a nested data object with clickid and dstlink strings,
 * using public fields named like the keys plus plain accessors.
 */
package com.elvevan.component.advertising.net.bean;

public class GdtDownloadUrlBean {

    public DataBean data;
    public int ret;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * data stays null when the reply has no data object, and ret stays zero when it has no ret
     * key.
     */
    public static class DataBean {

        public String clickid;
        public String dstlink;

        public String getClickid() {
            return clickid;
        }

        public void setClickid(String clickid) {
            this.clickid = clickid;
        }

        public String getDstlink() {
            return dstlink;
        }

        public void setDstlink(String dstlink) {
            this.dstlink = dstlink;
        }
    }
}
