package com.elvevan.videocategory.searchview;

/**
 * Implementation of SearchCloseCallback to finish SearchActivity
 */
public class FinishListener implements SearchCloseCallback {

    public final SearchActivity activity; // the hosting SearchActivity

    /**
     * Constructor of FinishListener
     * @param activity SearchActivity
     */
    public FinishListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Finish SearchActivity directly
     */
    @Override
    public void close() {
        // Closing the search screen ends the whole activity, not just the search view.
        activity.finish();
    }
}
