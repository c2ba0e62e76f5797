/*
 * Callbacks that take the play view's raw Android key codes, key events and motion events; key
 * presses and releases arrive separately.
 */
package com.brivitor.playsdk.widget;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Receives the play view's keys and touches, to send them to the remote device.
 */
public interface PlayerEventHandler {
    void setOnKeyDown(int keyCode, KeyEvent event);

    void setOnKeyUp(int keyCode, KeyEvent event);

    void setOnTouchEvent(MotionEvent event);
}
