/*
 * Opens the app's SQLite file and defines its one game_history table. SQLiteOpenHelper compares
 * DATABASE_VERSION with the version stored in the file on first access: a new file gets onCreate,
 * an older one gets onUpgrade.
 */
package com.elvevan.component.basecomponent.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    // 数据库名称
    private static final String DATABASE_NAME = "5g_assistant.db";
    // 数据库版本
    private static final int DATABASE_VERSION = 2;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建玩过的页面历史表
        createGameHistoryTable(db);
    }

    /**
     * Example: a file at version 1 opened at version 2 calls onUpgrade(db, 1, 2), which adds
     * detail_url. A fresh install runs only onCreate, whose table already has that column.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 数据库升级逻辑
        if (oldVersion < 2) {
            // 添加detail_url字段
            addDetailUrlColumn(db);
        }
    }

    /**
     * 创建玩过的页面历史表
     */
    public final void createGameHistoryTable(SQLiteDatabase db) {
        // IF NOT EXISTS turns a repeated call into a no-op instead of an error.
        String createTableSql = "CREATE TABLE IF NOT EXISTS game_history(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "game_id TEXT, " +
                "url TEXT, " +
                "detail_url TEXT, " +
                "icon_url TEXT, " +
                "name TEXT, " +
                "description TEXT, " +
                "score FLOAT, " +
                "status TEXT, " +
                "type TEXT, " +
                "time LONG, " +
                "pkg TEXT, " +
                "cloud_id TEXT" +
                ");";
        db.execSQL(createTableSql);
    }
    
    /**
     * 添加detail_url字段到game_history表
     */
    public final void addDetailUrlColumn(SQLiteDatabase db) {
        // Runs only from onUpgrade; SQLite rejects this ALTER on a table that already has the
        // column, and execSQL then throws.
        String addColumnSql = "ALTER TABLE game_history ADD detail_url TEXT";
        db.execSQL(addColumnSql);
    }
}
