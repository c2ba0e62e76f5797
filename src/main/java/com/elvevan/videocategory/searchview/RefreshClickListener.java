package com.elvevan.videocategory.searchview;

import android.view.View;

/**
 * Implementation of OnClickListener that repeats the search from the first page
 */
public class RefreshClickListener implements View.OnClickListener {

    public final SearchVideoFragment fragment; // the owning SearchVideoFragment

    /**
     * Constructor of RefreshClickListener
     * @param fragment SearchVideoFragment
     */
    public RefreshClickListener(SearchVideoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reset the paging and search again with the keyword of the hosting SearchActivity
     * @param v Search Retry Button
     */
    @Override
    public void onClick(View v) {
        // Paging is reset to zero before searching so the retry starts again from the first page.
        // The host context must be a SearchActivity, and the search reuses the keyword stored
        // there.
        fragment.totalPage = 0;
        fragment.currentPage = 0;
        fragment.refreshLayout.setEnableLoadMore(true);
        ((SearchActivity)fragment.hostContext).searchVideos(((SearchActivity)fragment.hostContext).keyword);
    }
}
