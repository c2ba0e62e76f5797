package com.elvevan.videocategory.searchview;

/**
 * Implementation of OnHistoryClickListener that specifies on-click action on the search history items
 */
public class SearchHistoryListener implements SearchHistoryAdapter.OnHistoryClickListener {

    // Specify the SearchView class of the SearchHistoryListener
    // It is assigned as final since only one SearchView class is expected to be managed
    // by SearchHistoryListener. The variable does not change with this SearchHistoryListener.
    public final SearchView searchView;

    /**
     * Constructor of SearchHistoryListener
     * @param searchView Corresponding SearchView class
     */
    public SearchHistoryListener(SearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * Implementation of history item click action that removes the item with removeRecord and
     * reloads the history with queryRecords
     * @param keyword Keyword clicked by user
     */
    @Override
    public void onHistoryClick(String keyword) {
        // Called from a row's delete button. The record is removed from storage first, then the
        // history is queried again so the list no longer shows it.
        searchView.removeRecord(keyword);
        searchView.queryRecords("");
    }
}
