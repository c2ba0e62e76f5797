package com.elvevan.videocategory.searchview;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * {@link #onSearch} responds to the search button click.
 */
public interface SearchListener {
    /**
     * Action triggered by the searchButton_click
     *
     * @param query search keyword
     */
    void onSearch(String query);

    void onThinking(String newText);

    /**
     * SearchView calls this with both arguments null when the listener is set.
     */
    void onTabsReady(ViewPager viewPager, TabLayout tablayout);
}
