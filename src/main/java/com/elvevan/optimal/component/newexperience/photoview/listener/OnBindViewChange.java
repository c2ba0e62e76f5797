/*
 * Callback that receives an overlay view's width, height, left and top offsets.
 */
package com.elvevan.optimal.component.newexperience.photoview.listener;

public interface OnBindViewChange {

    void onBindViewChange(float width, float height, float marginLeft, float mMarginTop);
}
