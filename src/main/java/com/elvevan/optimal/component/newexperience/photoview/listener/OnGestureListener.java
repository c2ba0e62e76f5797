package com.elvevan.optimal.component.newexperience.photoview.listener;

/**
 * Callbacks for scale, drag and fling gestures.
 */
public interface OnGestureListener {

  /**
   * Callback for when the scale changes
   *
   * @param scaleFactor the scale factor (less than 1 for zoom out, greater than 1 for zoom in).
   * @param focusX      focal x position
   * @param focusY      focal y position
   */
  void onScale(float scaleFactor, float focusX, float focusY);

  /**
   * Callback for when dragging
   *
   * @param dx Move x distance
   * @param dy Move y distance
   */
  void onDrag(float dx, float dy);

  /**
   * Callback for a fling
   *
   * @param startX      startX
   * @param startY      startY
   * @param velocityX   x speed
   * @param velocityY y speed
   */
  void onFling(float startX, float startY, float velocityX, float velocityY);
}
