/*
 * Retry click for the paged list: it asks for page 1 again at the current page size. It then
 * zeroes the total and current page counters, which blocks load-more until they are set again.
 */
package com.elvevan.videocategory.ui;

import android.view.View;

// 分页列表，点击事件（网络重连）
public class PageListClickListener implements View.OnClickListener {
    public final PageListActivity activity;

    public PageListClickListener(PageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PageListActivity.loadPage(activity, 1, PageListActivity.getPageSize(activity)
                , true);
        PageListActivity.setTotalPages(activity, 0);
        PageListActivity.setCurrentPage(activity, 0);
    }
}
