/*
 * Base response fields shared by the beans that extend it: a status code, a message and a
 * search-result list, each exposed through public fields and plain accessors.
 */
package com.elvevan.optimal.component.appprogram.net.beans;

import java.util.List;

public class BaseBean {

    public int status; //状态码
    public String msg; //说明
    public List<AppSearchDataBean> searchDataBeans;

    public int geStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<AppSearchDataBean> getSearchDataBeans() {
        return searchDataBeans;
    }

    public void setSearchDataBeans(List<AppSearchDataBean> searchDataBeans) {
        this.searchDataBeans = searchDataBeans;
    }
}
