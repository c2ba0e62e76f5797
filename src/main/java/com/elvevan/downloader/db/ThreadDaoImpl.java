/*
 * Stores and reads download rows in the thread_info table of the database opened by
 * ThreadDbHelper, one row per thread of a package's download. One shared instance from getInstance
 * holds a single writable database. The methods that insert, delete and update rows, plus the two
 * per-package queries, are synchronized on the instance. Each query maps cursor rows into
 * ThreadInfo objects. The list queries filter on thread_id = 0, so each package appears once
 * however many thread rows it has, while getThreadsByPackage returns every thread row of a package
 * with its start and end positions.
 */
package com.elvevan.downloader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.downloader.bean.ThreadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 线程Dao接口实现类
 */
public class ThreadDaoImpl implements ThreadDao {

    /**
     * Opened once in the constructor and kept for the object's life; no method here closes it.
     */
    public final SQLiteDatabase database;
    /**
     * Set lazily by getInstance and reused by every later call.
     */
    public static ThreadDaoImpl instance;

    /**
     * Getting the writable database runs the helper's onCreate, onUpgrade or onDowngrade as
     * needed, so the table has the version-4 layout by the time the constructor returns.
     */
    public ThreadDaoImpl(Context context) {
        ThreadDbHelper dbHelper = new ThreadDbHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * The method itself is synchronized on the class, so only one thread reaches the null check at
     * a time and at most one instance is built. The application context is passed on so the
     * singleton does not hold an Activity, and any context given to later calls is ignored.
     */
    public static synchronized ThreadDaoImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (ThreadDaoImpl.class) {
                if (instance == null) {
                    instance = new ThreadDaoImpl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Writes one row for the given thread of a package. The thread id comes from the argument, not
     * from info, and _id is assigned by SQLite. There is no unique key on package and thread id,
     * so inserting the same pair twice leaves two rows.
     */
    @Override
    public synchronized void insertThread(int threadId, ThreadInfo info) {
        ContentValues cv = new ContentValues();
        cv.put("thread_id", threadId);
        cv.put("url", info.getUrl());
        cv.put("icon_url", info.getIconUrl());
        cv.put("startPos", info.getStartPos());
        cv.put("endPos", info.getEndPos());
        cv.put("file_length", info.getFileLength());
        cv.put("name", info.getFileName());
        cv.put("pkg_name", info.getPackageName());
        cv.put("version_code", info.getVersionCode());
        cv.put("state", info.getState());
        cv.put("appType", info.getAppType());
        cv.put("resourceId", info.getResourceId());
        cv.put("zqAppId", info.getZqAppId());
        cv.put("zqKey", info.getZqKey());
        cv.put("origin", info.getOrigin());
        database.insert("thread_info", null, cv);
        LogUtils.info("ThreadDaoImpl", "insert thread info of " + info.getPackageName() + " to db.");
    }

    @Override
    public synchronized void deleteByPackage(String packageName) {
        // Removes every row of the package, meaning all of its threads at once.
        database.delete("thread_info",
                "pkg_name = ?", new String[]{packageName});
        LogUtils.info("ThreadDaoImpl", "delete thread info of " + packageName + " from db.");
    }

    @Override
    public synchronized void updateStateByPackage(int state, String packageName) {
        ContentValues cv = new ContentValues();
        cv.put("state", state);
        // Changes the state on all rows of the package, not just the thread_id 0 row, so
        // per-thread rows and the task row carry the same state.
        database.update("thread_info", cv,
                "pkg_name = ?",
                new String[]{packageName});
        LogUtils.info("ThreadDaoImpl", "update thread info of " + packageName + " state to " + state);
    }

    @Override
    public synchronized void updateValuesByThreadAndPackage(int threadId, String packageName, ContentValues values) {
        // Touches only the row of one thread; the keys in values must be thread_info column names
        // such as startPos or state.
        database.update("thread_info", values,
                "thread_id = ? and pkg_name = ?",
                new String[]{String.valueOf(threadId), packageName});
    }

    @Override
    public synchronized ArrayList<ThreadInfo> getThreadsByPackage(String packageName) {
        // Ordered by thread_id, so with ids 0, 1, 2 the list index equals the thread number. Only
        // the range, state and identity columns are copied, leaving icon, app type, resource id,
        // zq fields and origin null or 0 in each result.
        Cursor cursor = database.query("thread_info",
                new String[]{"*"},
                "pkg_name = ?",
                new String[]{packageName},
                null,
                null,
                "thread_id");
        // The capacity of 3 only presizes the list; more rows still fit.
        ArrayList<ThreadInfo> downloadWrapperList = new ArrayList<>(3);
        while (cursor.moveToNext()) {
            ThreadInfo info = new ThreadInfo();
            info.setThreadId(cursor.getInt(cursor.getColumnIndex("thread_id")));
            info.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            info.setFileLength(cursor.getLong(cursor.getColumnIndex("file_length")));
            info.setStartPos(cursor.getLong(cursor.getColumnIndex("startPos")));
            info.setEndPos(cursor.getLong(cursor.getColumnIndex("endPos")));
            info.setState(cursor.getInt(cursor.getColumnIndex("state")));
            info.setFileName(cursor.getString(cursor.getColumnIndex("name")));
            info.setPackageName(cursor.getString(cursor.getColumnIndex("pkg_name")));
            info.setVersionCode(cursor.getInt(cursor.getColumnIndex("version_code")));
            downloadWrapperList.add(info);
        }
        cursor.close();
        return downloadWrapperList;
    }

    @Override
    public synchronized ThreadInfo getTaskByPackage(String packageName) {
        // A null or empty package returns null without querying. A package with no rows also ends
        // with null, so callers must check for it.
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        // The limit of "1" with no ordering means SQLite returns whichever matching row it reaches
        // first, which need not be the thread_id 0 row, so the loop body runs at most once.
        Cursor cursor = database.query("thread_info",
                new String[]{"*"},
                "pkg_name = ?",
                new String[]{packageName},
                null,
                null,
                null,
                "1");
        ThreadInfo info = null;
        while (cursor.moveToNext()) {
            info = new ThreadInfo();
            // Thread id, start and end positions, icon, app type and resource id are not read, so
            // those fields keep their defaults in the returned object.
            info.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            info.setFileLength(cursor.getLong(cursor.getColumnIndex("file_length")));
            info.setState(cursor.getInt(cursor.getColumnIndex("state")));
            info.setFileName(cursor.getString(cursor.getColumnIndex("name")));
            info.setPackageName(cursor.getString(cursor.getColumnIndex("pkg_name")));
            info.setVersionCode(cursor.getInt(cursor.getColumnIndex("version_code")));
            info.setZqAppId(cursor.getString(cursor.getColumnIndex("zqAppId")));
            info.setZqKey(cursor.getString(cursor.getColumnIndex("zqKey")));
            info.setOrigin(cursor.getInt(cursor.getColumnIndex("origin")));
        }
        cursor.close();
        return info;
    }

    @Override
    public List<ThreadInfo> getDownloadingTasks() {
        // State 2 on the thread_id 0 row selects one entry per package, in insertion order by _id.
        Cursor cursor = database.query("thread_info",
                new String[]{"*"},
                "state = ? and thread_id = 0",
                new String[]{"2"},
                null,
                null,
                "_id asc");
        List<ThreadInfo> downloadTasks = new ArrayList<>();
        while (cursor.moveToNext()) {
            ThreadInfo downloadTask = new ThreadInfo();
            downloadTask.setPackageName(cursor.getString(cursor.getColumnIndex("pkg_name")));
            downloadTask.setFileName(cursor.getString(cursor.getColumnIndex("name")));
            downloadTask.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            downloadTask.setIconUrl(cursor.getString(cursor.getColumnIndex("icon_url")));
            downloadTask.setFileLength(cursor.getLong(cursor.getColumnIndex("file_length")));
            downloadTask.setState(cursor.getInt(cursor.getColumnIndex("state")));
            downloadTask.setVersionCode(cursor.getInt(cursor.getColumnIndex("version_code")));
            downloadTask.setAppType(cursor.getString(cursor.getColumnIndex("appType")));
            downloadTask.setResourceId(cursor.getString(cursor.getColumnIndex("resourceId")));
            downloadTask.setZqAppId(cursor.getString(cursor.getColumnIndex("zqAppId")));
            downloadTask.setZqKey(cursor.getString(cursor.getColumnIndex("zqKey")));
            downloadTask.setOrigin(cursor.getInt(cursor.getColumnIndex("origin")));
            downloadTasks.add(downloadTask);
        }
        cursor.close();
        return downloadTasks;
    }

    @Override
    public List<ThreadInfo> getUnfinishedTasks() {
        // Matches rows in state 1 or 6, but the state field of each result is not filled from the
        // row.
        Cursor cursor = database.query("thread_info",
                new String[]{"*"},
                "(state = ? or state = ?) and thread_id = 0",
                new String[]{"1", "6"},
                null,
                null,
                "_id asc");
        List<ThreadInfo> downloadTasks = new ArrayList<>();
        while (cursor.moveToNext()) {
            ThreadInfo downloadTask = new ThreadInfo();
            downloadTask.setPackageName(cursor.getString(cursor.getColumnIndex("pkg_name")));
            downloadTask.setFileName(cursor.getString(cursor.getColumnIndex("name")));
            downloadTask.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            downloadTask.setIconUrl(cursor.getString(cursor.getColumnIndex("icon_url")));
            downloadTask.setFileLength(cursor.getLong(cursor.getColumnIndex("file_length")));
            downloadTask.setVersionCode(cursor.getInt(cursor.getColumnIndex("version_code")));
            downloadTask.setAppType(cursor.getString(cursor.getColumnIndex("appType")));
            downloadTask.setResourceId(cursor.getString(cursor.getColumnIndex("resourceId")));
            downloadTask.setZqAppId(cursor.getString(cursor.getColumnIndex("zqAppId")));
            downloadTask.setZqKey(cursor.getString(cursor.getColumnIndex("zqKey")));
            downloadTask.setOrigin(cursor.getInt(cursor.getColumnIndex("origin")));
            downloadTasks.add(downloadTask);
        }
        cursor.close();
        return downloadTasks;
    }

    @Override
    public List<ThreadInfo> getRunningTasks() {
        // Uses the same filter and order as getUnfinishedTasks, but this method also copies state,
        // so callers can tell 1 from 6.
        Cursor cursor = database.query("thread_info",
                new String[]{"*"},
                "(state = ? or state = ?) and thread_id = 0",
                new String[]{"1", "6"},
                null,
                null,
                "_id asc");
        List<ThreadInfo> downloadTasks = new ArrayList<>();
        while (cursor.moveToNext()) {
            ThreadInfo downloadTask = new ThreadInfo();
            downloadTask.setPackageName(cursor.getString(cursor.getColumnIndex("pkg_name")));
            downloadTask.setFileName(cursor.getString(cursor.getColumnIndex("name")));
            downloadTask.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            downloadTask.setIconUrl(cursor.getString(cursor.getColumnIndex("icon_url")));
            downloadTask.setFileLength(cursor.getLong(cursor.getColumnIndex("file_length")));
            downloadTask.setState(cursor.getInt(cursor.getColumnIndex("state")));
            downloadTask.setVersionCode(cursor.getInt(cursor.getColumnIndex("version_code")));
            downloadTask.setAppType(cursor.getString(cursor.getColumnIndex("appType")));
            downloadTask.setResourceId(cursor.getString(cursor.getColumnIndex("resourceId")));
            downloadTask.setZqAppId(cursor.getString(cursor.getColumnIndex("zqAppId")));
            downloadTask.setZqKey(cursor.getString(cursor.getColumnIndex("zqKey")));
            downloadTask.setOrigin(cursor.getInt(cursor.getColumnIndex("origin")));
            downloadTasks.add(downloadTask);
        }
        cursor.close();
        return downloadTasks;
    }

    @Override
    public List<ThreadInfo> getActiveTasks() {
        // Combines the downloading and unfinished filters: states 1, 2 and 6, each package once
        // through thread_id 0, in _id order.
        Cursor cursor = database.query("thread_info",
                new String[]{"*"},
                "(state = ? or state = ? or state = ?) and thread_id = 0",
                new String[]{"1", "2", "6"},
                null,
                null,
                "_id asc");
        List<ThreadInfo> downloadTasks = new ArrayList<>();
        while (cursor.moveToNext()) {
            ThreadInfo downloadTask = new ThreadInfo();
            downloadTask.setPackageName(cursor.getString(cursor.getColumnIndex("pkg_name")));
            downloadTask.setFileName(cursor.getString(cursor.getColumnIndex("name")));
            downloadTask.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            downloadTask.setIconUrl(cursor.getString(cursor.getColumnIndex("icon_url")));
            downloadTask.setFileLength(cursor.getLong(cursor.getColumnIndex("file_length")));
            downloadTask.setState(cursor.getInt(cursor.getColumnIndex("state")));
            downloadTask.setVersionCode(cursor.getInt(cursor.getColumnIndex("version_code")));
            downloadTask.setAppType(cursor.getString(cursor.getColumnIndex("appType")));
            downloadTask.setResourceId(cursor.getString(cursor.getColumnIndex("resourceId")));
            downloadTask.setZqAppId(cursor.getString(cursor.getColumnIndex("zqAppId")));
            downloadTask.setZqKey(cursor.getString(cursor.getColumnIndex("zqKey")));
            downloadTask.setOrigin(cursor.getInt(cursor.getColumnIndex("origin")));
            downloadTasks.add(downloadTask);
        }
        cursor.close();
        return downloadTasks;
    }

    @Override
    public List<ThreadInfo> getFinishedTasks() {
        // Reads fewer columns than the other lists: version code, zq fields and origin are not
        // copied, so they stay unset in the results.
        Cursor cursor = database.query("thread_info",
                new String[]{"*"},
                "state = ? and thread_id = 0",
                new String[]{"3"},
                null,
                null,
                "_id asc");
        List<ThreadInfo> downloadTasks = new ArrayList<>();
        while (cursor.moveToNext()) {
            ThreadInfo downloadTask = new ThreadInfo();
            downloadTask.setPackageName(cursor.getString(cursor.getColumnIndex("pkg_name")));
            downloadTask.setFileName(cursor.getString(cursor.getColumnIndex("name")));
            downloadTask.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            downloadTask.setIconUrl(cursor.getString(cursor.getColumnIndex("icon_url")));
            downloadTask.setFileLength(cursor.getLong(cursor.getColumnIndex("file_length")));
            downloadTask.setState(cursor.getInt(cursor.getColumnIndex("state")));
            downloadTask.setAppType(cursor.getString(cursor.getColumnIndex("appType")));
            downloadTask.setResourceId(cursor.getString(cursor.getColumnIndex("resourceId")));
            downloadTasks.add(downloadTask);
        }
        cursor.close();
        return downloadTasks;
    }
}
