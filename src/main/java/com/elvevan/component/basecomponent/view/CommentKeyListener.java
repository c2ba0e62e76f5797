/*
 * Key listener for the comment dialog that closes it on the back key, first dismissing the
 * fragment and then hiding the soft keyboard from the edit text's window.
 */
package com.elvevan.component.basecomponent.view;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public class CommentKeyListener implements View.OnKeyListener {
    public final CommentDialogFragment fragment;

    public CommentKeyListener(CommentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Log.d(" MarkPopupController", "inputComment  onKey  keyCode " + keyCode);
        // Only the key-up action counts, so a single back press acts once, not on both down and
        // up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.fragment.dismiss();
            this.fragment.inputMethodManager.hideSoftInputFromWindow(this.fragment.editText.getWindowToken(), 0);
        }
        // Returning false leaves the event unconsumed, so other handlers still see it.
        return false;
    }
}
