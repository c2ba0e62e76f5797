/*
 * Stops the repeat-delete timer started by DeleteLongClickListener when the finger is lifted or
 * the gesture is cancelled.
 */
package com.elvevan.component.basecomponent.emoji;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

/**
 * 抬起手指时停止连续删除
 */
public class DeleteTouchListener implements View.OnTouchListener {
    public final EmojiKeyboard panel;

    public DeleteTouchListener(EmojiKeyboard emojiKeyboard) {
        this.panel = emojiKeyboard;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            Timer timer = this.panel.repeatTimer;
            if (timer != null) {
                timer.cancel();
                // A null field marks that no repeat is running.
                this.panel.repeatTimer = null;
            }
        }
        // Returning false leaves the touch to the grid, which still needs it to detect clicks and
        // long presses.
        return false;
    }
}
