/*
 * Inverts the checked state of the check box belonging to the history detail item view passed at
 * construction, whichever view was clicked.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

/**
 * Toggles the check box of a history detail item.
 */
public class DetailCheckClickListener  extends NoMultiClickListener {
    public final HistoryDetailItemView itemView;

    public DetailCheckClickListener(HistoryDetailItemView view) {
        super();
        itemView = view;
    }

    @Override
    public void onNoMultiClick(View v) {
        // Reads the current state through the same static accessor and writes back its negation.
        HistoryDetailItemView.getCheckBoxOf(itemView).setChecked(!HistoryDetailItemView.getCheckBoxOf(itemView).isChecked());

    }
}
