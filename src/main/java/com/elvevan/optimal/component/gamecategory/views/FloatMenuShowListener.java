package com.elvevan.optimal.component.gamecategory.views;

import android.content.DialogInterface;
import android.view.View;

/**
 * Listener that hides the content of {@link FloatMenuView} when a dialog is shown.
 *
 */
public class FloatMenuShowListener implements DialogInterface.OnShowListener {

    public final FloatMenuView floatMenuView;

    /**
     * Constructor.
     *
     * @param floatMenuView associated {@link FloatMenuView} instance
     */
    public FloatMenuShowListener(FloatMenuView floatMenuView) {
        this.floatMenuView = floatMenuView;
    }

    /**
     * Pairs with FloatMenuDismissListener: the content stays hidden for as long as the dialog is
     * showing.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        FloatMenuView.getContentViewOf(floatMenuView).setVisibility(View.GONE);
    }
}
