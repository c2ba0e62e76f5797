package com.elvevan.optimal.component.newexperience.photoview.listener;

/**
 * Gallery stores this listener, and clear() drops it, so register it again after clearing.
 */
public interface OnPageChangeListener {

    /**
     * When switching Item, return the currently displayed position
     *
     * @param position Current position
     */
    void onPageChange(int position);
}
