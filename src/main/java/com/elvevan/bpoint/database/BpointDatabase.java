/*
 * Stores serialized events as JSON text in the value column of the bpoint table and hands them out
 * in batches. sNum caches the row count and is re-read from count(*) whenever it is zero or after
 * a batch ends. isBusy marks a batch as taken by queryRecords; until deleteDb or revertUpload
 * clears it, queries and upload checks answer no. getDatabase and closeDatabase reference-count
 * one shared SQLiteDatabase, so each open needs a matching close.
 */
package com.elvevan.bpoint.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.elvevan.bpoint.event.BaseEvent;
import com.elvevan.bpoint.info.UploadConfig;
import com.elvevan.bpoint.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BpointDatabase {
    public static BpointDatabase instance;
    public static DatabaseHelper sDB;
    public static SQLiteDatabase sSQLiteDb;

    /**
     * Counts getDatabase calls not yet matched by closeDatabase: the connection opens as the count
     * rises from 0 and closes when it falls back to 0.
     */
    public static int sCount;
    public Context sContext;
    /**
     * Zero means unset. shouldUpload then fills it with half of UploadConfig's max size, so a max
     * of 1000 gives 500; setLimit overrides it.
     */
    public int sItemLimitSize = 0;

    public long sNum;
    public boolean isBusy;

    public static synchronized BpointDatabase getInstance(Context context) {
        if (null == instance) {
            instance = new BpointDatabase(context);
        }
        return instance;
    }

    public BpointDatabase(Context context) {
        sContext = context;
        sDB = DatabaseHelper.create(sContext.getApplicationContext());
        sNum = getNum();
    }

    public long getNum() {
        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery("select count(*) from bpoint", null);
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        // Releases the reference taken by getDatabase above; without it the count stays raised and
        // the connection is never closed.
        closeDatabase();
        LogUtils.logDebug(" ", "getNum = " + count);
        return count;
    }

    public  synchronized  void closeDatabase() {
        sCount--;
        if (sCount == 0) {
            sSQLiteDb.close();
        }
    }

    public void deleteDb() {
        LogUtils.logDebug(" ", "======> start deleteDb");

        SQLiteDatabase db = getDatabase();
        // Deletes sNum rows in the table's default order. After queryRecords, sNum is the batch
        // size, so 200 returned events give a limit of 200.
        SQLiteStatement statement = db.compileStatement("delete from bpoint where _id in (select _id from bpoint limit "
                + sNum + " )");
        db.beginTransaction();
        try {
            statement.execute();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.logDebug(" ", "deleteDb failed cause : " + e.fillInStackTrace());
        } finally {
            // If setTransactionSuccessful was not reached, the transaction ends rolled back and a
            // failed delete leaves every row in place.
            db.endTransaction();
        }
        closeDatabase();
        isBusy = false;
        sNum = getNum();

        LogUtils.logDebug(" ", "======> deleteDb end");
    }

    public   boolean hasMoreThan(final long count) {
        // Gives no answer while a batch is out or for a zero threshold; a zero cached count forces
        // a fresh count query.
        if (isBusy || count == 0) return false;
        if (sNum <= 0) {
            sNum = getNum();
        }
        LogUtils.logDebug(" ", "num = " + sNum);
        return sNum > count;
    }

    public  boolean shouldUpload() {
        if (isBusy) { // 在删除数据库时,不允许读写数据库操作
            return false;
        }
        if (sNum <= 0) {
            sNum = getNum();
        }
        if (sItemLimitSize == 0) {
            sItemLimitSize = UploadConfig.getInstance().getMaxSize() / 2;
        }
        LogUtils.logDebug(" ", "num = " + sNum + "; size = " + sItemLimitSize);
        // An upload is due only when the rows exceed the threshold: with 500, 501 rows return true
        // and 500 return false.
        return sNum > sItemLimitSize;
    }

    public  List<Map<String, Object>> queryRecords() {
        if (isBusy) {
            return null;
        }
        LogUtils.logDebug(" ", "======> start queryDb");


        // Set before reading and still set on return; only deleteDb or revertUpload clears it, so
        // a second call returns null until then.
        isBusy = true;

        int uploadSize = UploadConfig.getInstance().getMaxUploadSize(sContext);
        String querySql;
        // With sNum at 300 and an upload size of 100, only the first 100 rows are read; otherwise
        // the whole table is read.
        if (sNum > uploadSize) {
            querySql = "select * from bpoint where _id in (select _id from bpoint limit " + uploadSize + " )";
        } else {
            querySql = "select * from bpoint";
        }
        Cursor cursor = getDatabase().rawQuery(querySql, null);
        List<Map<String, Object>> dataList = new ArrayList<>();
        int index = cursor.getColumnIndex("value");
        while (cursor.moveToNext()) {
            BaseEvent event = new BaseEvent();
            String content = cursor.getString(index);
            event.fromJson2(content);
            // Rows that parse to null or an empty map are skipped and not counted in the batch.
            if (event.getValues() == null || event.getValues().size() == 0) {
                LogUtils.logDebug(" ", "queryDb content == null, drop it");
                continue;
            }
            // enrich changes only this in-memory map; the stored JSON keeps its original fields.
            event.enrich(sContext);
            dataList.add(event.getValues());
        }
        sNum = dataList.size();
        LogUtils.logDebug(" ", "queryDb mNum = " + sNum);
        cursor.close();
        closeDatabase();
        LogUtils.logDebug(" ", "======> queryDb end");

        return dataList;
    }

    public synchronized SQLiteDatabase getDatabase() {
        if (0 == sCount) {
            sSQLiteDb = sDB.getWritableDatabase();
        }
        sCount++;
        return sSQLiteDb;
    }

    public   void setLimit(int limit) {
        sItemLimitSize = limit;
    }


    public  void insertEvent(BaseEvent event) {
        LogUtils.logDebug(" ", "======> start insert");
        LogUtils.logDebug(" ", "sContext = " + sContext.getPackageName());
        try {
            int itemLimitSize = UploadConfig.getInstance().getMaxSize();
            // With a max of 1000, an insert still goes ahead when sNum is 1000 and is refused at
            // 1001, so the table can reach 1001 rows.
            if (sNum > itemLimitSize) {
                LogUtils.logDebug(" ", "insertDb failed, cause max size = " + itemLimitSize + "; and now is " + sNum);
                return;
            }
            SQLiteDatabase db = getDatabase();
            ContentValues values = new ContentValues();
            String json2 = event.toJson2(sContext);
            values.put("value", json2);
            LogUtils.logDebug(" ", "insert value = " + json2);
            db.insert("bpoint", null, values);

            closeDatabase();
            // While a batch is out, sNum holds the batch size that deleteDb needs, so it is not
            // raised here; the true count is re-read when the batch ends.
            if (!isBusy) {
                ++sNum;
            }
        } catch (Exception e) {
            LogUtils.logError(" ", "insertDb exception = " + e.fillInStackTrace());
        }
        LogUtils.logDebug(" ", "======> insert end");
    }

    /**
     * Releases the batch without deleting any rows and re-reads the count, so the next query
     * offers the same records again.
     */
    public  void revertUpload() {
        isBusy = false;
        sNum = getNum();
        LogUtils.logDebug(" ", "upload failed, revert sDB");
    }

}
