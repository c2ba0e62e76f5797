/*
 * Hands a database query's cursor to GameRecordSyncer.processCursor for the syncer it was built
 * with, then closes the cursor. The update, insert and delete callbacks do nothing.
 */
package com.elvevan.optimal.component.gamecategory;

import android.database.Cursor;

import com.elvevan.component.basecomponent.db.DbManager;

public class SourceCursorCallback implements DbManager.QueryCallback {
    public final GameRecordSyncer source;

    public SourceCursorCallback(GameRecordSyncer source) {
        this.source = source;
    }

    @Override
    public void onQueried(Cursor cursor) {
        try {
            // Any exception from processing is only printed and not rethrown.
            GameRecordSyncer.processCursor(source, cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A non-null cursor is closed on both paths, so the syncer must not keep or use it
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
