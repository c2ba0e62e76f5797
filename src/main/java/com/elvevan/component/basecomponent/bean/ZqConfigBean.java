/*
 * Wraps one ConfigBean with a status int and a msg string; config is null until set, so
 * getConfig().isShow_download() needs a null check first.
 */
package com.elvevan.component.basecomponent.bean;

public class ZqConfigBean {

    public ConfigBean config;
    public int status;
    public String msg;

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class ConfigBean {

        /**
         * Reads false until set, so an unset flag and an explicit false look the same.
         */
        public boolean show_download;

        public boolean isShow_download() {
            return show_download;
        }

        public void setShow_download(boolean show_download) {
            this.show_download = show_download;
        }
    }
}
