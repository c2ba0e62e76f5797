/*
 * Listens for database data changes and reloads the history adapter's list each time one is
 * reported, through the adapter's static callLoadHistory helper.
 */
package com.elvevan.optimal.component.gamecategory;

import com.elvevan.component.basecomponent.db.DbManager;

public class HistoryRefreshCallback implements DbManager.DataChangeListener {
    public final GameHistoryAdapter adapter;

    public HistoryRefreshCallback(GameHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDataChanged() {
        GameHistoryAdapter.callLoadHistory(adapter);
    }
}
