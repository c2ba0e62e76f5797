package com.elvevan.videocategory.ui;

// 分页列表，上拉加载更多监听器
public class PageListLoadMoreListener implements com.scwang.smartrefresh.layout.listener.b {

    public final PageListActivity activity;

    public PageListLoadMoreListener(PageListActivity activity) {
        this.activity = activity;
    }

    /**
     * 上拉加载更多 Listener
     */
    @Override
    public void a(com.scwang.smartrefresh.layout.api.j refreshLayout) {
        // Requests the next page only when none is loading and pages remain, e.g. page 3 of 3
        // requests nothing. The flag blocks repeat requests until it is reset.
        if (!PageListActivity.isLoadingMore(activity) && (PageListActivity.getCurrentPage(activity) < PageListActivity.getTotalPage(activity))) {
            PageListActivity.requestPageList(activity, PageListActivity.getCurrentPage(activity) + 1,
                    PageListActivity.getPageSize(activity), false);
            PageListActivity.setLoadingMore(activity, true);
        }
    }
}
