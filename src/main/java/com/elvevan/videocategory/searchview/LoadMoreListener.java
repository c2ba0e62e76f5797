/*
 * Asks for the next page of search results, 20 rows at a time, when the layout wants more, unless
 * a request is pending or the last page is loaded.
 */
package com.elvevan.videocategory.searchview;

public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    public final SearchVideoFragment fragment;

    public LoadMoreListener(SearchVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if(!fragment.isReloading && fragment.currentPage < fragment.totalPage) {
            fragment.sendSearchRequest(fragment.keyword, fragment.currentPage + 1, 20);
            // Set after sending so later load-more events are ignored while it stays true.
            fragment.isReloading = true;
        }
    }
}
