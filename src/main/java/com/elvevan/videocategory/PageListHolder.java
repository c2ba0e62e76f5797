/*
 * Holds one page of list results and its page number; items can be replaced whole with setItems or
 * built up one at a time with addItem.
 */
package com.elvevan.videocategory;

import com.elvevan.videocategory.net.tvbean.PageListBean;

import java.util.ArrayList;
import java.util.List;

public class PageListHolder {
    public int pageNo = 0; //当前页码
    public List<PageListBean.DataBean.ListBean> items; //当前分页内容

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public List<PageListBean.DataBean.ListBean> getItems() {
        return items;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setItems(ArrayList<PageListBean.DataBean.ListBean> items) {
        this.items = items;
    }

    public void addItem(PageListBean.DataBean.ListBean item) {
        // items starts null, so getItems returns null until setItems or addItem has run; addItem
        // creates the list on first use.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.add(item);
    }
}
