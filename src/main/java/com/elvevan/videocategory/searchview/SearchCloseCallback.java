package com.elvevan.videocategory.searchview;

/**
 * Callback invoked when the search screen should be closed
 */
public interface SearchCloseCallback {
    /**
     * Implementations decide how the screen closes; FinishListener ends the activity.
     */
    void close();
}
