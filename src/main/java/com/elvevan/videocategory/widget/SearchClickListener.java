/*
 * Passes its fixed keyword to the search view's listener on each click, and does nothing if that
 * listener is null.
 */
package com.elvevan.videocategory.widget;

import android.view.View;

public class SearchClickListener implements View.OnClickListener {
    public final RealTimeSearchView searchView;

    public final String keyword;

    public SearchClickListener(RealTimeSearchView searchView, String keyword) {
        this.searchView = searchView;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        // The listener is fetched from the view at click time, so one set later still receives the
        // click.
        if (RealTimeSearchView.getListener(searchView) != null) {
            RealTimeSearchView.getListener(searchView).onKeywordClick(keyword);
        }
    }
}
