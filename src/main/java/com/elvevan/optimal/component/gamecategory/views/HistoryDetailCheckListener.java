/*
 * When a check box changes, reports the item and its new checked state to the listener of the
 * HistoryDetailItemView it belongs to.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.widget.CompoundButton;

/**
 * Listener to handle item selection in {@link HistoryDetailItemView}.
 *
 */
public class HistoryDetailCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final HistoryDetailItemView itemView;

    /**
     * Constructor.
     *
     * @param itemView associated {@link HistoryDetailItemView} instance
     */
    public HistoryDetailCheckListener(HistoryDetailItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Nothing is reported unless the item view has both a listener and data, so toggles made
        // before setup are dropped without notice.
        if (HistoryDetailItemView.getListenerOf(itemView) != null
                && HistoryDetailItemView.getDataOf(itemView) != null) {
            HistoryDetailItemView.getListenerOf(itemView).onItemSelectedChanged(HistoryDetailItemView.getDataOf(itemView),
                    checked);
        }
    }

}
