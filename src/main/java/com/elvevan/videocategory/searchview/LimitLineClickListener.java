package com.elvevan.videocategory.searchview;

import android.view.View;

/**
 * Implementation of OnClickListener that specifies the on click action
 * while user clicks to expand or collapse the hot recommend flow layout
 */
public class LimitLineClickListener implements View.OnClickListener {

    // Specify the SearchView class of the LimitLineClickListener which is SearchView
    // in this case
    // It is assigned as final since only one SearchView class is expected to be managed
    // by LimitLineClickListener. The variable does not change with this LimitLineClickListener.
    public final SearchView searchView;

    /**
     * Constructor of LimitLineClickListener
     * @param searchView Corresponding SearchView class
     */
    public LimitLineClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * Toggle the line limit of the keyword flow layout
     * @param v Clicked view
     */
    @Override
    public void onClick(View v) {
        // Lifting the limit shows every line, so the expand item is moved to the end. It is
        // removed first because a view with a parent cannot be added again.
        if (searchView.keywordFlow.getLimitLine()) {
            searchView.keywordFlow.setIsLimitLine(false, true);
            searchView.keywordFlow.removeView(searchView.keywordItem); // Move the expand item to the end
            searchView.keywordFlow.addView(searchView.keywordItem, searchView.keywordParams);
        } else {
            // Restoring the limit leaves the expand item where it is.
            searchView.keywordFlow.setIsLimitLine(true, true);
        }
    }
}
