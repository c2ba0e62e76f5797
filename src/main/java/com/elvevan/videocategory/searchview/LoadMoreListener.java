package com.elvevan.videocategory.searchview;

public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.b {

    public final SearchVideoFragment fragment;

    public LoadMoreListener(SearchVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.api.j refreshLayout) {
        // Asks for the next page of 20 only when no request is in flight and pages remain. For
        // example, page 2 of 5 requests page 3.
        if(!SearchVideoFragment.isReloading(fragment) && SearchVideoFragment.getCurrentPage(fragment) < SearchVideoFragment.getTotalPage(fragment)) {
            SearchVideoFragment.requestSearchPage(fragment,SearchVideoFragment.getKeyword(fragment), SearchVideoFragment.getCurrentPage(fragment) + 1, 20);
            // The reloading flag is set after the request, so further callbacks are ignored until
            // it is cleared.
            SearchVideoFragment.setReloading(fragment,true);
        }
    }
}
