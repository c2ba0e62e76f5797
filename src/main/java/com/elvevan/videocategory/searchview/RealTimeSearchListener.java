package com.elvevan.videocategory.searchview;

import com.elvevan.videocategory.widget.RealTimeSearchView;

/**
 * Listener of RealTimeView for searching
 */
public class RealTimeSearchListener implements RealTimeSearchView.KeywordClickListener {

    // Specify the SearchView class of the RealTimeSearchListener
    // It is assigned as final since only one SearchView class is expected to be managed
    // by RealTimeSearchListener. The variable does not change with this RealTimeSearchListener.
    public final SearchView searchView;

    /**
     * Constructor of RealTimeSearchListener
     * @param searchView Corresponding SearchView class
     */
    public RealTimeSearchListener(SearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * Implement search action based on clicking word
     * @param keyword Clicked keyword
     */
    @Override
    public void onKeywordClick(String keyword) {
        // Without a search listener the tap is ignored and the input is left unchanged.
        if(searchView.searchListener!=null){
            // The input is filled and the cursor moved to its end before searching, so the field
            // shows the chosen keyword.
            searchView.searchInput.setText(keyword);
            searchView.searchInput.setSelection(keyword.length());
            searchView.searchListener.onSearch(keyword);
        }
    }
}
