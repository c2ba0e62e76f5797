/*
 * Holds a response with a flat item list, reusing AppModularBean's ItemListBean on top of
 * BaseBean's status, message and search list.
 */
package com.elvevan.optimal.component.appprogram.net.beans;

import java.util.List;

public class RankingSearchBean extends BaseBean {

    public List<AppModularBean.ModularListBean.ItemListBean> item_list;

    public List<AppModularBean.ModularListBean.ItemListBean> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<AppModularBean.ModularListBean.ItemListBean> item_list) {
        this.item_list = item_list;
    }


}
