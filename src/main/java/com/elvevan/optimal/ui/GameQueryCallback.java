/*
 * Consumes a DbManager query result only to log its row count and then closes the cursor. The
 * insert, delete and update callbacks do nothing.
 */
package com.elvevan.optimal.ui;

import android.database.Cursor;

import com.elvevan.component.basecomponent.db.DbManager;
import com.elvevan.component.basecomponent.utils.LogUtils;

/**
 * Receives the main screen's query of the played H5 games (game_history rows with status '2',
 * one per game id): logs how many there are and closes the cursor.
 */
public class GameQueryCallback implements DbManager.QueryCallback {
    public final MainActivity activity;

    public GameQueryCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueried(Cursor cursor) {
        // Closing in finally releases the cursor even if logging throws. A null cursor logs 0 rows
        // and is never touched.
        try {
            LogUtils.debug(MainActivity.TAG, "played games: " + (cursor == null ? 0 : cursor.getCount()));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onInserted() {
    }

    @Override
    public void onDeleted() {
    }

    @Override
    public void onUpdated() {
    }
}
