/*
 * Starts repeated deletion when the delete cell of an emoji grid is long-pressed. A Timer stored
 * on the keyboard runs a RepeatDeleteTask at once and then every 100 ms, until DeleteTouchListener
 * cancels it when the finger lifts.
 */
package com.elvevan.component.basecomponent.emoji;

import android.view.View;
import android.widget.AdapterView;

import java.util.Timer;

/**
 * 长按键监听
 */
public class DeleteLongClickListener implements AdapterView.OnItemLongClickListener {

    public final EmojiKeyboard panel;

    public final EmojiGridAdapter adapter;

    public DeleteLongClickListener(EmojiKeyboard panel, EmojiGridAdapter adapter) {
        this.panel = panel;
        this.adapter = adapter;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        String emoji = adapter.getItem(position);
        // Only the marker cell that createPage appends as each page's last item starts the timer;
        // long presses on emoji do nothing.
        if (emoji == "[删除]") {
            this.panel.repeatTimer = new Timer();
            RepeatDeleteTask task = new RepeatDeleteTask(DeleteLongClickListener.this);
            this.panel.repeatTimer.schedule(task, 0, 100);
        }
        // Returning true consumes the long press, so the grid does not also fire an item click on
        // release.
        return true;
    }
}
