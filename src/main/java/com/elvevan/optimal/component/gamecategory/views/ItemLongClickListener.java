package com.elvevan.optimal.component.gamecategory.views;

import android.view.View;

/**
 * Shows or hides the delete button of a history item on long click.
 */
public class ItemLongClickListener implements View.OnLongClickListener {
    public final HistoryItemView itemView;

    public ItemLongClickListener(HistoryItemView view) {
        itemView = view;
    }

    @Override
    public boolean onLongClick(View v) {
        // The delete button's visibility is the toggle state, and the selected flag is set to
        // match it.
        if (HistoryItemView.getDeleteView(itemView).getVisibility() == View.VISIBLE) {
            HistoryItemView.setSelectedFlag(itemView, false);
            HistoryItemView.getDeleteView(itemView).setVisibility(View.GONE);
        } else {
            HistoryItemView.setSelectedFlag(itemView, true);
            HistoryItemView.getDeleteView(itemView).setVisibility(View.VISIBLE);
        }
        // Reports the new state so the adapter can keep a single item selected.
        if (HistoryItemView.getStateCallback(itemView) != null) {
            HistoryItemView.getStateCallback(itemView).onSelectionChanged(HistoryItemView.getGame(itemView), HistoryItemView.getSelectedFlag(itemView));
        }
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
