/*
 * Click handler for the comment dialog's cancel control: it hides the soft keyboard from the edit
 * text's window, then dismisses the dialog fragment.
 */
package com.elvevan.component.basecomponent.view;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final CommentDialogFragment fragment;

    public CancelClickListener(CommentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View v ) {
        this.fragment.inputMethodManager.hideSoftInputFromWindow(this.fragment.editText.getWindowToken(), 0);
        this.fragment.dismiss();
    }
}
