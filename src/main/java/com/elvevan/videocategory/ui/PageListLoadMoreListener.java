/*
 * Loads the next page when the list is pulled up, guarded by the activity's loading flag and page
 * counters.
 */
package com.elvevan.videocategory.ui;

// 分页列表，上拉加载更多监听器
public class PageListLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    public final PageListActivity activity;

    public PageListLoadMoreListener(PageListActivity activity) {
        this.activity = activity;
    }

    /**
     * 上拉加载更多 Listener
     */
    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Nothing is requested while a load is running or once the last page is reached. For
        // example, page 2 of 5 requests page 3, while 0 of 0 after a retry reset requests nothing.
        // The flag is set only after loadPage has been called.
        if (!PageListActivity.isLoading(activity) && (PageListActivity.getCurrentPage(activity) < PageListActivity.getTotalPages(activity))) {
            PageListActivity.loadPage(activity, PageListActivity.getCurrentPage(activity) + 1,
                    PageListActivity.getPageSize(activity), false);
            PageListActivity.setLoading(activity, true);
        }
    }
}
