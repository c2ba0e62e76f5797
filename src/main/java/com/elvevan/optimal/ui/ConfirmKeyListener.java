/*
 * Finishes ConfirmActivity on a back key in the dialog it is attached to. It returns false so the
 * dialog still handles the event itself.
 */
package com.elvevan.optimal.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class ConfirmKeyListener implements DialogInterface.OnKeyListener {
    public final ConfirmActivity activity;

    public ConfirmKeyListener(ConfirmActivity act) {
        activity = act;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.finish();
        }
        return false;
    }
}
