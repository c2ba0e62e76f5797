/*
 * Declares one no-argument click callback, with implementers supplying the handling.
 */
package com.elvevan.optimal.component.newexperience.photoview.listener;

public interface OnPhotoViewClickListener {

    void onClick();
}
