package com.elvevan.optimal.component.gamecategory.photoview.listener;

/**
 * @Description: view 改变接口
 */

public interface OnBindViewChange {
    /**
     * view 改变的回调接口  主要是动态赋值给 OverlayView
     */
    void onBindViewChange(float width, float height, float marginLeft, float marginTop);
}
