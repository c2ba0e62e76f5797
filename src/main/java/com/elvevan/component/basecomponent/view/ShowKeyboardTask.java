/*
 * Timer task that fetches the input method service, stores it in the fragment, and asks it to show
 * the soft keyboard for the fragment's edit text.
 */
package com.elvevan.component.basecomponent.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

public class ShowKeyboardTask extends TimerTask {
    public final CommentDialogFragment fragment;

    public ShowKeyboardTask(CommentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The cancel and back-key handlers read this stored field when they hide the keyboard.
        this.fragment.inputMethodManager = (InputMethodManager) this.fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.fragment.inputMethodManager.showSoftInput(this.fragment.editText, 0);
    }
}
