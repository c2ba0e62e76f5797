/*
 * Performs one delete on the UI thread for each RepeatDeleteTask tick, reaching the keyboard
 * through the task's listener.
 */
package com.elvevan.component.basecomponent.emoji;

public class RepeatDeleteRunnable implements Runnable {
    public final RepeatDeleteTask task;

    public RepeatDeleteRunnable(RepeatDeleteTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EmojiKeyboard.performDelete(task.listener.panel);
    }
}
