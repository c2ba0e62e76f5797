/*
 * Holds a single page address string, which the presenter fills and the fragment then loads.
 */
package com.elvevan.cmcchall.bean;

import com.elvevan.component.basecomponent.bean.BaseBean;

public class HallUrlBean implements BaseBean {

    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
