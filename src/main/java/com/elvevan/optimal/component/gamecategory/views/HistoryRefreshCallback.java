package com.elvevan.optimal.component.gamecategory.views;

import com.elvevan.component.basecomponent.db.DbManager;

/**
 * Reloads the history group when the stored history changes.
 */
public class HistoryRefreshCallback implements DbManager.DataChangeListener {
    public final HistoryGroupView groupView;

    public HistoryRefreshCallback(HistoryGroupView view) {
        groupView = view;
    }

    @Override
    public void onDataChanged() {
        // Every change reloads the whole group, and the change itself is not inspected.
        groupView.loadHistory();
    }
}
