/*
 * Toggles a history item's selection on long press, keyed on the delete button's visibility, and
 * reports the new state to the item's callback.
 */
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
        // Visibility, not the selected flag, decides the branch, so both are rewritten together to
        // stay in step.
        if (itemView.deleteView.getVisibility() == View.VISIBLE) {
            itemView.selected = false;
            itemView.deleteView.setVisibility(View.GONE);
        } else {
            itemView.selected = true;
            itemView.deleteView.setVisibility(View.VISIBLE);
        }
        if (itemView.stateCallback != null) {
            itemView.stateCallback.onSelectionChanged(itemView.game, itemView.selected);
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
