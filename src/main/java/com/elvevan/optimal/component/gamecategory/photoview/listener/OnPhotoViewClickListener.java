/*
 * Callback interface with one no-argument click method.
 */
package com.elvevan.optimal.component.gamecategory.photoview.listener;

public interface OnPhotoViewClickListener {
    /**
     * 点击回调接口
     */
    void onClick();
}
