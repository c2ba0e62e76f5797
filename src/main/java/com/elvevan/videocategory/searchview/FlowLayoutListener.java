package com.elvevan.videocategory.searchview;

/**
 * Implementation of FlowLimitCallBack that places the expand item of the keyword flow layout
 */
public class FlowLayoutListener implements FlowLayout.FlowLimitCallBack {

    // Specify the SearchView class of the FlowLayoutListener
    // It is assigned as final since only one SearchView class is expected to be managed
    // by FlowLayoutListener. The variable does not change with this FlowLayoutListener.
    public final SearchView searchView;

    /**
     * Constructor of FlowLayoutListener
     * @param searchView Corresponding SearchView class
     */
    public FlowLayoutListener(SearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * Move the expand item to the given index
     * @param index Index at which the expand item is placed
     */
    @Override
    public void onOverflowAt(int index) {
        // The expand item is removed before it is re-added, because a view that already has a
        // parent cannot be added again.
        searchView.keywordFlow.removeView(searchView.keywordItem);
        searchView.keywordFlow.addView(searchView.keywordItem, index, searchView.keywordParams);
    }

    /**
     * Add the expand item once the flow layout has more than three lines
     * @param lines Number of lines
     */
    @Override
    public void onLinesCounted(int lines) {
        // Beyond three lines the expand item is appended once. indexOfChild returns -1 when the
        // item is absent, which prevents adding it twice.
        if (lines > 3) {
            if (searchView.keywordFlow.indexOfChild(searchView.keywordItem) < 0) { // not added yet
                searchView.keywordFlow.addView(searchView.keywordItem, searchView.keywordParams);
            }
        }
    }
}
