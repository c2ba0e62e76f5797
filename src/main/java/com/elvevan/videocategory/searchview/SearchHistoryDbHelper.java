/*
 * Creates and opens the local SQLite file temp.db, which holds search history in one table,
 * records, with an autoincrement id and a name column declared varchar(200). SearchView reads and
 * writes that table through this helper.
 */
package com.elvevan.videocategory.searchview;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchHistoryDbHelper extends SQLiteOpenHelper {
    public static String databaseName = "temp.db";
    public static Integer databaseVersion = 1;

    public SearchHistoryDbHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table records(id integer primary key autoincrement,name varchar(200))";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
