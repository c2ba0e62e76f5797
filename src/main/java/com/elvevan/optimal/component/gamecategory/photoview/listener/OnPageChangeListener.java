/*
 * Callback that receives an int page position; Gallery stores one instance.
 */
package com.elvevan.optimal.component.gamecategory.photoview.listener;

public interface OnPageChangeListener {
    void onPageChange(int position);
}
