/*
 * Pull-to-refresh callback that turns on the fragment's refresh state before asking it to load the
 * first page again.
 */
package com.elvevan.videocategory.ui;

import com.baoyz.widget.PullRefreshLayout;

public class RecommendRefreshListener implements PullRefreshLayout.OnRefreshListener {

    public final RecommendFragment fragment;

    public RecommendRefreshListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
        RecommendFragment.setRefreshState(fragment, true);
        RecommendFragment.doLoadFirstPage(fragment, true);
    }
}
