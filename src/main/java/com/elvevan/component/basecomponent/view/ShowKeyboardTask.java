package com.elvevan.component.basecomponent.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * A TimerTask, so run executes on the Timer's background thread.
 */
public class ShowKeyboardTask extends TimerTask {
    public final CommentDialogFragment fragment;

    public ShowKeyboardTask(CommentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Stores the manager on the fragment; CancelClickListener and CommentKeyListener read it
        // from there when hiding the keyboard.
        CommentDialogFragment.setInputMethodManager(this.fragment, (InputMethodManager) this.fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        CommentDialogFragment.getInputMethodManager(this.fragment).showSoftInput(CommentDialogFragment.getInputView(this.fragment), 0);
    }
}
