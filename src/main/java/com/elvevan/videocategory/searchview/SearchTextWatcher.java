package com.elvevan.videocategory.searchview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Implementation of TextWatcher to triggers action on every text change, takes the change to trigger
 * real time search and hide completed search results
 */
public class SearchTextWatcher implements TextWatcher {

    // Specify the SearchView class of the SearchTextWatcher
    // It is assigned as final since only one SearchView class is expected to be managed
    // by SearchTextWatcher. The variable does not change with this SearchTextWatcher.
    public final SearchView searchView; // Assigned SearchView

    /**
     * Constructor of SearchTextWatcher
     * @param searchView Corresponding SearchView class
     */
    public SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Called after the search input changed: an empty input restores the default view and
     * reloads the history, otherwise a real time search is started
     * @param s The changing word(s)
     */
    @Override
    public void afterTextChanged(Editable s) {
        String hotWord = searchView.searchInput.getText().toString();
        if (hotWord.equals("")) {

            // The default view is restored only if the modular recycler was hidden, so repeated
            // empty changes do not reload the history again.
            if (searchView.modularRecycler.getVisibility() == View.GONE) {
                searchView.realTimeView.setVisibility(View.GONE); // Hide real time view
                searchView.resultLayout.setVisibility(View.GONE); // Hide search result view in SearchView
                searchView.modularRecycler.setVisibility(View.VISIBLE ); // Show the modular recycler again
                searchView.queryRecords(""); // Reload the search history
            }

        } else {
            // Any text hides the modular recycler. Real-time search runs only while no result
            // layout is shown, so editing after a submitted search sends no request. The search
            // listener may be null.
            searchView.modularRecycler.setVisibility(View.GONE); // Hide the modular recycler
            if(searchView.searchListener!=null&&searchView.resultLayout.getVisibility() == View.GONE) {
                searchView.searchListener.onThinking(hotWord);
            }
        }
    }
}
