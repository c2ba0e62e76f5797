/*
 * Click handler for a load-more footer: unless a page request (message 0) is already queued on the
 * fragment's UI handler, it sets the request flag that RecommendScrollListener also checks,
 * updates the footer, and requests the page after the fragment's current one.
 */
package com.elvevan.videocategory.ui;

import android.view.View;

import com.elvevan.videocategory.VideoLayout;

public class LoadMoreClickListener implements View.OnClickListener {

    public final RecommendFragment fragment;

    public LoadMoreClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!RecommendFragment.getUiHandler(fragment).hasMessages(0)) {
            RecommendFragment.setReuestIOStateForRefresh(fragment, true);
            RecommendFragment.doUpdateRefreshFooter(fragment, true, false, true);
            RecommendFragment.doRequestPageList(fragment, RecommendFragment.getLoadCurrPage(fragment) + 1, VideoLayout.totalSpan);
        }
    }
}
