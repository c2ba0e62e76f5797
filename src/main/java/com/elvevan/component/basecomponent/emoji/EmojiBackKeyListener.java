/*
 * Hides the emoji view when the back key reaches the view this listener is attached to.
 */
package com.elvevan.component.basecomponent.emoji;

import android.view.KeyEvent;
import android.view.View;

/**
 * 监听返回键
 */
public class EmojiBackKeyListener implements View.OnKeyListener {
    public final BaseEmojiView emojiView;

    public EmojiBackKeyListener(BaseEmojiView emojiView) {
        this.emojiView = emojiView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            emojiView.setVisibility(View.GONE);
            // There is no action check, so both the down and up events of back are consumed; other
            // keys pass on.
            return true;
        }
        return false;
    }
}
