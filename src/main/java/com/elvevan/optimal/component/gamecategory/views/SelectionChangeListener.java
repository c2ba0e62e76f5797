/*
 * Stores at most one selected game in the history adapter and refreshes the whole list only when
 * that selection actually changes.
 */
package com.elvevan.optimal.component.gamecategory.views;

import com.elvevan.optimal.component.gamecategory.model.GameItem;

/**
 * Keeps a single selected game in the history adapter.
 */
public class SelectionChangeListener implements HistoryGroupView.HistoryAdapter.SelectionListener {
    public final HistoryGroupView.HistoryAdapter adapter;

    public SelectionChangeListener(HistoryGroupView.HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSelectionChanged(GameItem game, boolean selected) {
        // Games are compared by reference; a deselect for a game that is not the current selection
        // is ignored, and selecting with null clears the selection.
        if (selected && adapter.selectedGame != game) {
            adapter.selectedGame = game;
            adapter.notifyDataSetChanged();
        } else if (!selected && adapter.selectedGame == game) {
            adapter.selectedGame = null;
            adapter.notifyDataSetChanged();
        }
    }
}
