/*
 * Wraps one writable SQLite connection in a process-wide instance and offers both direct and
 * asynchronous calls. An async call packs its arguments into a DbRequest and runs it on an
 * AsyncTask background thread. It then posts the same request through postRequest to a
 * DbEventHandler, which calls the request's QueryCallback and, for writes, the registered
 * DataChangeListeners on the handler's thread. Listeners are held through weak references, so
 * registering one does not keep it alive.
 */
package com.elvevan.component.basecomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 主要做了两件事，定义了一个异步API，管理了数据库数据变更的订阅者
 * 数据库操作通过AsyncTask在后台执行，结果通过Handler回调
 */
public class DbManager {
    /**
     * Set by getInstance; the async methods hand this field, not this object, to their tasks.
     */
    public static DbManager instance;
    public Context context;
    public SQLiteDatabase database;
    public DatabaseHelper dbHelper;
    /**
     * A listener can be collected without removeListener being called; dead entries are skipped on
     * each pass, not pruned.
     */
    public ArrayList<WeakReference<DataChangeListener>> listeners = new ArrayList<>();
    /**
     * Handler's no-argument constructor binds to the Looper of the thread creating this manager
     * and throws if that thread has none. All callbacks then run on that thread.
     */
    public Handler handler = new DbEventHandler(this);

    /**
     * The first caller's context builds the instance; contexts passed on later calls are ignored.
     */
    public static DbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager(context);
                }
            }
        }
        return instance;
    }

    public DbManager(Context context) {
        // Keeping only the application context stops the long-lived singleton from holding an
        // activity.
        this.context = context.getApplicationContext();
        dbHelper = new DatabaseHelper(this.context);
        // Opens or creates the file on the calling thread, so DatabaseHelper.onCreate or onUpgrade
        // run there when needed.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * The direct methods run on the caller's thread and return the platform results unchanged: a
     * cursor, the new row id, or the number of rows affected.
     */
    public final Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                         String groupBy, String having, String orderBy) {
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public final long insert(String table, ContentValues values) {
        // With a null nullColumnHack, an empty ContentValues cannot form an INSERT, so such a call
        // returns -1.
        return database.insert(table, null, values);
    }

    public final int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return database.update(table, values, whereClause, whereArgs);
    }

    public final int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    /**
     * Each entry updates the existing rows whose game_id matches its own; an entry with no
     * matching row changes nothing. The whereClause argument is replaced for every entry, and
     * whereArgs is passed through as given.
     */
    public final void bulkInsert(String table, String whereClause, String[] whereArgs, List<ContentValues> contentValueList) {
        // A null database or list makes this a silent no-op; an empty list begins and commits an
        // empty transaction.
        if (database == null || contentValueList == null) {
            return;
        }
        // One transaction covers all entries. If any update throws, the exception is printed,
        // setTransactionSuccessful is skipped, and endTransaction rolls back every entry.
        database.beginTransaction();
        try {
            for (ContentValues contentValue : contentValueList) {
                // Quotes are doubled inside the literal, so a game_id of a'b gives game_id =
                // 'a''b'. A missing game_id becomes the text null through String.valueOf, giving
                // game_id = 'null'.
                String gameId = contentValue.getAsString("game_id");
                // 转义单引号，防止SQL注入
                whereClause = "game_id = '" + String.valueOf(gameId).replace("'", "''") + "'";
                update(table, contentValue, whereClause, whereArgs);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Called from the background thread. Message.obtain takes a pooled message, and the handler's
     * Looper thread later passes it to DbEventHandler.handleMessage.
     */
    public final void postRequest(DbRequest request) {
        Message message = Message.obtain();
        message.obj = request;
        handler.sendMessage(message);
    }

    /**
     * Adding null or an already registered listener does nothing, because containsListener reports
     * true for both.
     */
    public void addListener(DataChangeListener listener) {
        if (containsListener(listener)) {
            // 避免重复加入的监听
            return;
        }
        WeakReference<DataChangeListener> ref = new WeakReference<>(listener);
        listeners.add(ref);
    }

    /**
     * Compares by identity, not equals. Null counts as present so that addListener drops it.
     */
    public final boolean containsListener(DataChangeListener listener) {
        if (listener == null) {
            return true;
        }
        for (WeakReference<DataChangeListener> ref : listeners) {
            if (ref.get() == null) {
                continue;
            }
            if (ref.get() == listener) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the first live reference to this exact object. Returning right after the remove
     * keeps the for-each loop from continuing over the changed list.
     */
    public void removeListener(DataChangeListener listener) {
        if (listener == null) {
            return;
        }
        for (WeakReference<DataChangeListener> ref : listeners) {
            if (ref.get() == null) {
                continue;
            }
            if (ref.get() == listener) {
                listeners.remove(ref);
                return;
            }
        }
    }

    /**
     * Each async method targets game_history and needs getInstance to have run, since its task
     * receives the static instance. While that is still null, the task finds no manager and ends
     * without any callback.
     */
    public void queryAsync(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, QueryCallback callback) {
        DbRequest request = new DbRequest();
        request.setType(101); // 查询
        request.setTable("game_history");
        request.setColumns(columns);
        request.setSelection(selection);
        request.setSelectionArgs(selectionArgs);
        request.setGroupBy(groupBy);
        request.setHaving(having);
        request.setOrderBy(orderBy);
        request.setCallback(callback);
        DbAsyncTask task = new DbAsyncTask(instance);
        task.execute(request);
    }

    public void insertAsync(ContentValues values, QueryCallback callback) {
        DbRequest request = new DbRequest();
        request.setType(100); // 插入
        request.setTable("game_history");
        request.setValues(values);
        request.setCallback(callback);
        DbAsyncTask task = new DbAsyncTask(instance);
        task.execute(request);
    }

    public void deleteAsync(String selection, String[] selectionArgs, QueryCallback callback) {
        DbRequest request = new DbRequest();
        request.setType(103); // 删除
        request.setTable("game_history");
        request.setSelection(selection);
        request.setSelectionArgs(selectionArgs);
        request.setCallback(callback);
        DbAsyncTask task = new DbAsyncTask(instance);
        task.execute(request);
    }

    /**
     * Type 105 runs bulkInsert in the background. The selection and selectionArgs become its
     * whereClause and whereArgs, and the clause is then rebuilt for each entry.
     */
    public void bulkInsertAsync(List<ContentValues> contentValueList, String selection, String[] selectionArgs, QueryCallback callback) {
        DbRequest request = new DbRequest();
        request.setType(105); // 批量更新
        request.setTable("game_history");
        request.setSelection(selection);
        request.setSelectionArgs(selectionArgs);
        request.setValueList(contentValueList);
        request.setCallback(callback);
        DbAsyncTask task = new DbAsyncTask(instance);
        task.execute(request);
    }

    /**
     * Static, so the task holds no hidden reference to an outer object; it reaches the manager
     * only through a weak reference.
     */
    private static class DbAsyncTask extends AsyncTask<DbRequest, Void, Void> {
        public WeakReference<DbManager> managerRef;

        public DbAsyncTask(DbManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public Void doInBackground(DbRequest... dbRequests) {
            // Only the first request passed to execute is handled.
            DbRequest req = dbRequests[0];
            DbManager manager = managerRef.get();
            if (req == null || manager == null) {
                return null;
            }
            switch (req.getType()) {
                case 101: // 查询
                    Cursor cursor = manager.query(req.getTable(), req.getColumns(), req.getSelection(),
                            req.getSelectionArgs(), req.getGroupBy(), req.getHaving(), req.getOrderBy());
                    // The cursor is created on the background thread but read on the handler's
                    // thread through this same request object.
                    req.setCursor(cursor);
                    manager.postRequest(req);
                    break;
                case 100: // 插入
                    manager.insert(req.getTable(), req.getValues());
                    manager.postRequest(req);
                    break;
                case 103: // 删除
                    manager.delete(req.getTable(), req.getSelection(), req.getSelectionArgs());
                    manager.postRequest(req);
                    break;
                case 102: // 更新
                    manager.update(req.getTable(), req.getValues(), req.getSelection(), req.getSelectionArgs());
                    manager.postRequest(req);
                    break;
                case 105: // 批量更新
                    manager.bulkInsert(req.getTable(), req.getSelection(), req.getSelectionArgs(), req.getValueList());
                    manager.postRequest(req);
                    break;
                // An unknown type is dropped without posting, so its callback never runs.
                default:
                    break;
            }
            return null;
        }
    }

    /**
     * Signalled after an async insert, update or delete on game_history; it gets no details of the
     * change.
     */
    public interface DataChangeListener {
        void onDataChanged();
    }

    /**
     * One callback type serves every request kind, and only the method matching the request's type
     * is called.
     */
    public interface QueryCallback {
        void onQueried(Cursor cursor);

        void onInserted();

        void onDeleted();

        void onUpdated();
    }

    /**
     * Mutable carrier passed from the caller to the background thread and on to the handler. type
     * uses 100 insert, 101 query, 102 update, 103 delete and 105 batch update.
     */
    static class DbRequest {
        public String table;
        public String selection;
        public String[] selectionArgs;
        public String[] columns;
        public String groupBy;
        public String having;
        public String orderBy;
        public ContentValues values;
        public List<ContentValues> valueList;
        public int type;
        public QueryCallback callback;
        public Cursor cursor;

        public DbRequest() {
        }

        public String getTable() {
            return table;
        }

        public void setTable(String table) {
            this.table = table;
        }

        public String getSelection() {
            return selection;
        }

        public void setSelection(String selection) {
            this.selection = selection;
        }

        public String[] getSelectionArgs() {
            return selectionArgs;
        }

        public void setSelectionArgs(String[] selectionArgs) {
            this.selectionArgs = selectionArgs;
        }

        public String[] getColumns() {
            return columns;
        }

        public void setColumns(String[] columns) {
            this.columns = columns;
        }

        public String getGroupBy() {
            return groupBy;
        }

        public void setGroupBy(String groupBy) {
            this.groupBy = groupBy;
        }

        public String getHaving() {
            return having;
        }

        public void setHaving(String having) {
            this.having = having;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public ContentValues getValues() {
            return values;
        }

        public void setValues(ContentValues values) {
            this.values = values;
        }

        public List<ContentValues> getValueList() {
            return valueList;
        }

        public void setValueList(List<ContentValues> valueList) {
            this.valueList = valueList;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public QueryCallback getCallback() {
            return callback;
        }

        public void setCallback(QueryCallback callback) {
            this.callback = callback;
        }

        public Cursor getCursor() {
            return cursor;
        }

        public void setCursor(Cursor cursor) {
            this.cursor = cursor;
        }
    }
}
