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
        SearchVideoFragment.setTotalPage(fragment,0);
        SearchVideoFragment.setCurrentPage(fragment,0);
        SearchVideoFragment.getRefreshLayout(fragment).c(true);
        ((SearchActivity)SearchVideoFragment.getHostContext(fragment)).searchVideos(((SearchActivity)SearchVideoFragment.getHostContext(fragment)).keyword);
    }
}
