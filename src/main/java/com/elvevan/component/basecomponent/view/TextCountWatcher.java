/*
 * Text watcher that keeps the dialog's counter label current, writing the text length over
 * maxLength on each change; with 12 characters and maxLength 200 it shows 12/200, and the other
 * two callbacks do nothing.
 */
package com.elvevan.component.basecomponent.view;

import android.text.Editable;
import android.text.TextWatcher;

public class TextCountWatcher implements TextWatcher{
    public final CommentDialogFragment fragment;

    public TextCountWatcher(CommentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged( Editable s ) {
    }

    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
    }

    @Override
    public void onTextChanged( CharSequence s, int start, int before, int count ) {
        int len = s.length();
        this.fragment.countView.setText(len + "/" + this.fragment.maxLength);
    }
}
