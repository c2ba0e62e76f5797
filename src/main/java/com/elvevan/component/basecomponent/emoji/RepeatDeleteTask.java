/*
 * Timer tick of the hold-to-delete repeat; Timer runs it on its own background thread, so the edit
 * itself is posted to the UI thread as a RepeatDeleteRunnable.
 */
package com.elvevan.component.basecomponent.emoji;

import java.util.TimerTask;

public class RepeatDeleteTask extends TimerTask {
        public final DeleteLongClickListener listener;

        public RepeatDeleteTask(DeleteLongClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            // An empty field skips the tick, but the timer keeps running until the touch listener
            // cancels it.
            if (EmojiKeyboard.getEditText(listener.panel).getText().length() <= 0) return;
            // With no activity there is no UI thread to post to, so the tick does nothing.
            if (EmojiKeyboard.getActivity(listener.panel) != null)
                EmojiKeyboard.getActivity(listener.panel).runOnUiThread(new RepeatDeleteRunnable(this));
        }
}
