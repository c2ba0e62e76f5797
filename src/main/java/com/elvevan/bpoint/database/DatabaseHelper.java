/*
 * Opens the local SQLite database at schema version 1 and creates the queue table on first open;
 * create is only a static shortcut for the constructor.
 */
package com.elvevan.bpoint.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens bpoint.db, whose table bpoint queues the events waiting for upload, one JSON text per
 * row in column value.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "bpoint.db";
    /**
     * Passed to SQLiteOpenHelper, which calls onUpgrade when a stored database is older than this.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static DatabaseHelper create(Context context) {
        return new DatabaseHelper(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT _id values only increase, so rows can be read back in the order they were
        // queued.
        db.execSQL("CREATE TABLE IF NOT EXISTS bpoint(_id INTEGER PRIMARY KEY AUTOINCREMENT, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
