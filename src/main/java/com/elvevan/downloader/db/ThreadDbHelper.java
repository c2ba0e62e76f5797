/*
 * Creates and migrates optimal_downloader.db, which holds the thread_info table of download rows.
 * A fresh file gets the version-4 layout directly from onCreate. An older file is brought forward
 * one step at a time by onUpgrade, and a newer file is handled by onDowngrade, which drops the
 * table and recreates it empty. rebuildTable reads the names of unfinished downloads before
 * recreating the table, so it can delete their leftover .apk files. The add-column methods extend
 * the existing table without touching its rows.
 */
package com.elvevan.downloader.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvevan.downloader.uitls.DownloaderUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 下载DatabaseHelper
 */
public class ThreadDbHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing files. Because onCreate
     * builds the current layout directly, its columns have to match what the upgrade chain
     * produces.
     */
    private static final int DATABASE_VERSION = 4;
    private static final String NAME = "optimal_downloader.db";

    public ThreadDbHelper(Context context) {
        super(context, NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only for a new file. Its columns and their order equal createTableV4 and the result of
     * upgrading from version 1, so new and upgraded files end with the same table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table if not exists thread_info" +
                "(_id integer primary key autoincrement," +
                "thread_id integer," +
                "url text," +
                "icon_url text," +
                "file_length integer," +
                "startPos integer," +
                "endPos integer," +
                "state integer," +
                "name text," +
                "pkg_name text," +
                "version_code integer," +
                "appType text," +
                "resourceId text," +
                "zqAppId text," +
                "zqKey text," +
                "origin integer" +
                ")";
        db.execSQL(sql);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper passes this helper's own version as newVersion, so with
        // DATABASE_VERSION at 4 only case 4 runs. Any matched case drops thread_info and rebuilds
        // it empty, and an unmatched version leaves the table as it is.
        switch (newVersion) {
            case 3:
                createTableV3(db);
                break;
            case 2:
                createTableV2(db);
                break;
            case 1:
                createTableV1(db);
                break;
            case 4:
                createTableV4(db);
                break;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps run in order and each raises oldVersion. From 1 to 4, rebuildTable gives the
        // version-2 layout, addAppInfoColumns the version-3 one and addZqColumns the version-4
        // one; from 3, only addZqColumns runs.
        if (oldVersion < 2 && oldVersion < newVersion) {
            rebuildTable(db);
            oldVersion = 2;
        }
        
        if (oldVersion < 3 && oldVersion < newVersion) {
            addAppInfoColumns(db);
            oldVersion = 3;
        }

        if (oldVersion < 4 && oldVersion < newVersion) {
            addZqColumns(db);
        }
    }

    /**
     * The version-1 layout has no _id, thread_id or range columns, and every call discards the
     * existing rows.
     */
    public final void createTableV1(SQLiteDatabase db) {
        String dropSql = "drop table if exists thread_info";
        db.execSQL(dropSql);

        String createSql = "create table if not exists thread_info" +
                "(url text," +
                "icon_url text," +
                "file_length integer," +
                "state integer," +
                "name text," +
                "pkg_name text," +
                "version_code integer" +
                ")";

        db.execSQL(createSql);
    }

    public final void createTableV2(SQLiteDatabase db) {
        String dropSql = "drop table if exists thread_info";
        db.execSQL(dropSql);

        String createSql = "create table if not exists thread_info" +
                "(_id integer primary key autoincrement," +
                "thread_id integer," +
                "url text," +
                "icon_url text," +
                "file_length integer," +
                "startPos integer," +
                "endPos integer," +
                "state integer," +
                "name text," +
                "pkg_name text," +
                "version_code integer" +
                ")";

        db.execSQL(createSql);
    }

    public final void createTableV3(SQLiteDatabase db) {
        String dropSql = "drop table if exists thread_info";
        db.execSQL(dropSql);

        String createSql = "create table if not exists thread_info" +
                "(_id integer primary key autoincrement," +
                "thread_id integer," +
                "url text," +
                "icon_url text," +
                "file_length integer," +
                "startPos integer," +
                "endPos integer," +
                "state integer," +
                "name text," +
                "pkg_name text," +
                "version_code integer," +
                "appType text," +
                "resourceId text" +
                ")";

        db.execSQL(createSql);
    }

    public final void createTableV4(SQLiteDatabase db) {
        String dropSql = "drop table if exists thread_info";
        db.execSQL(dropSql);

        String createSql = "create table if not exists thread_info" +
                "(_id integer primary key autoincrement," +
                "thread_id integer," +
                "url text," +
                "icon_url text," +
                "file_length integer," +
                "startPos integer," +
                "endPos integer," +
                "state integer," +
                "name text," +
                "pkg_name text," +
                "version_code integer," +
                "appType text," +
                "resourceId text," +
                "zqAppId text," +
                "zqKey text," +
                "origin integer" +
                ")";

        db.execSQL(createSql);
    }

    public final synchronized ArrayList<String> getUnfinishedNames(SQLiteDatabase db) {
        // Rows with a NULL state are excluded as well, because a comparison with NULL is never
        // true.
        Cursor cursor = db.query("thread_info",
                new String[]{"name"},
                "state != ?",
                new String[]{"3"},
                null,
                null,
                null);
        ArrayList<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            names.add(name);
        }
        cursor.close();
        return names;
    }

    public final void rebuildTable(SQLiteDatabase db) {
        // The names must be read before the drop, since dropping the table loses them.
        ArrayList<String> names = getUnfinishedNames(db);

        String dropSql = "drop table if exists thread_info";
        db.execSQL(dropSql);

        String createSql = "create table if not exists thread_info" +
                "(_id integer primary key autoincrement," +
                "thread_id integer," +
                "url text," +
                "icon_url text," +
                "file_length integer," +
                "startPos integer," +
                "endPos integer," +
                "state integer," +
                "name text," +
                "pkg_name text," +
                "version_code integer" +
                ")";

        db.execSQL(createSql);

        // 删除未完成下载残留的安装包
        for (String name : names) {
            // Each leftover file is looked up as downloadDir/<name>.apk, and files that do not
            // exist are skipped.
            File file = new File(DownloaderUtil.downloadDir, name + ".apk");
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public final void addAppInfoColumns(SQLiteDatabase db) {
        // ALTER TABLE ADD COLUMN fails if the column already exists, so this runs only for files
        // below version 3. Rows already present get NULL in the new columns.
        String addAppTypeColSql = "Alter table thread_info add column appType text";
        db.execSQL(addAppTypeColSql);

        String addResourceIdColSql = "Alter table thread_info add column resourceId text";
        db.execSQL(addResourceIdColSql);

    }
    
    public final void addZqColumns(SQLiteDatabase db) {
        // The same rule applies for version 4: this runs once on a version-3 table, and existing
        // rows get NULL for zqAppId, zqKey and origin.
        String sqlZqAppId = "alter table thread_info add column zqAppId text";
        db.execSQL(sqlZqAppId);
        
        String sqlZqKey = "alter table thread_info add column zqKey text";
        db.execSQL(sqlZqKey);

        String sqlOrigin = "alter table thread_info add column origin integer";
        db.execSQL(sqlOrigin);

    }
}
