package com.elvevan.optimal.component.gamecategory.views;

import android.content.DialogInterface;
import android.view.View;

/**
 * Listener that shows the content of {@link FloatMenuView} again when a dialog is dismissed.
 *
 */
public class FloatMenuDismissListener implements DialogInterface.OnDismissListener {

    public final FloatMenuView floatMenuView;

    /**
     * Constructor.
     *
     * @param floatMenuView associated {@link FloatMenuView} instance
     */
    public FloatMenuDismissListener(FloatMenuView floatMenuView) {
        this.floatMenuView = floatMenuView;
    }

    /**
     * Pairs with FloatMenuShowListener: on one dialog, content hidden on show is made visible
     * again on dismiss, whichever dialog fires.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        FloatMenuView.getContentViewOf(floatMenuView).setVisibility(View.VISIBLE);
    }
}
