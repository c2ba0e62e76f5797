/*
 * Callback contract for gesture events: drag offsets, fling start point with velocity, and scale
 * factor around a focus point.
 */
package com.elvevan.optimal.component.gamecategory.photoview.listener;

/**
 * @Description: 手势识别
 */

public interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
