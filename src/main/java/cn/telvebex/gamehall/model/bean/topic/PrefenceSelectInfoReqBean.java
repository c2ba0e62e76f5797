/*
 * Describes a list of selectable entries, each with a numeric id, a name and a picture address;
 * the list is given as the type argument of BaseRspBean.
 */
package cn.telvebex.gamehall.model.bean.topic;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.List;

public final class PrefenceSelectInfoReqBean extends BaseRspBean<List<? extends PrefenceSelectInfoReqBean.Data>> {

    /**
     * One entry of that list; id is a boxed Integer and stays null when no value was set.
     */
    public static final class Data {
        public Integer id;
        public String name;
        public String picUrl;

        public final Integer getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPicUrl() {
            return this.picUrl;
        }

        public final void setId(Integer id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }


}
