/*
 * Receives a database query result and turns its rows into the history adapter's item list through
 * parseCursor and setItems. The update, insert and delete notifications are left empty.
 */
package com.elvevan.optimal.component.gamecategory;

import android.database.Cursor;

import com.elvevan.component.basecomponent.db.DbManager;

public class HistoryCursorCallback implements DbManager.QueryCallback {
    public final GameHistoryAdapter adapter;

    public HistoryCursorCallback(GameHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onQueried(Cursor cursor) {
        try {
            // If parseCursor throws, setItems is never reached, so the adapter keeps its previous
            // items and the exception is only printed.
            adapter.setItems(adapter.parseCursor(cursor));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on both the success and failure paths, so nothing may use it
            // after onQueried returns.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onUpdated() {
    }

    @Override
    public void onInserted() {
    }

    @Override
    public void onDeleted() {
    }
}
