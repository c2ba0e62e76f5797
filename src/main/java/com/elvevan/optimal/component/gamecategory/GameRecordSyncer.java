/*
 * Keeps one process-wide syncer that gathers game ids from the local database, sends them to the
 * game API and writes game beans back into the database. queryGameIds starts an asynchronous query
 * whose cursor goes to cursorCallback. uploadCursorIds, also reached through processCursor, reads
 * the ids from a cursor and posts them with apiCallback as the response handler. saveGameBeans
 * turns beans into rows for an asynchronous bulk insert.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.elvevan.component.basecomponent.db.DbManager;
import com.elvevan.optimal.component.gamecategory.net.api.GameApiManager;
import com.elvevan.optimal.component.gamecategory.net.api.GameCategoryCallback;
import com.elvevan.optimal.component.gamecategory.net.api.ResponseParser;
import com.elvevan.optimal.component.gamecategory.net.beans.GameRankBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class GameRecordSyncer {

    public static GameRecordSyncer instance;

    public Context context = null;

    /**
     * Both callbacks are built once per syncer and reused for every query and request.
     */
    public DbManager.QueryCallback cursorCallback = new SourceCursorCallback(this);

    public GameCategoryCallback apiCallback = new GameListForwarder(this);


    public GameRecordSyncer(Context context) {
        // Only the application context is kept, so the singleton never holds on to the Activity or
        // other context it was given.
        this.context = context.getApplicationContext();
    }

    /**
     * The context matters only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static GameRecordSyncer getInstance(Context context) {
        if (instance == null) {
            synchronized (GameRecordSyncer.class) {
                if (instance == null) {
                    instance = new GameRecordSyncer(context);
                }
            }
        }
        return instance;
    }

    public final void queryGameIds() {
        DbManager dbManager = DbManager.getInstance(context.getApplicationContext());
        String[] projections = new String[]{"game_id"};
        // Rows with type "3" are left out, and grouping by game_id returns each id once, ordered
        // by time descending.
        String where = "type != ?";
        String[] selectionArgs = new String[]{"3"};
        String sortOrder = "time DESC";
        String group = "game_id";
        dbManager.queryAsync(projections, where, selectionArgs, group, null, sortOrder, cursorCallback);
    }

    public final ArrayList<String> readGameIds(Cursor cursor) {
        ArrayList<String> gameIds = new ArrayList<>();

        // A null or empty cursor gives an empty list; reading starts at the cursor's current
        // position, so a cursor already moved past its rows yields nothing.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow("game_id"));
                gameIds.add(id);
            }
        }
        return gameIds;
    }

    public void refreshGameIds() {
        queryGameIds();
    }

    public final void uploadCursorIds(Cursor gameCursor) {
        ArrayList<String> gameIds = readGameIds(gameCursor);
        uploadGameIds(gameIds);
    }

    public final void uploadGameIds(ArrayList<String> gameIds) {

        // No request is sent for a null or empty id list.
        if (gameIds == null || gameIds.size() == 0) {
            return;
        }

        JsonObject paramJson = new JsonObject();
        // Example: three ids give {"page":1,"rows":3,"idList":[...]}, so all ids fit on one page.
        paramJson.addProperty("page", Integer.valueOf(1));
        paramJson.addProperty("rows", Integer.valueOf(gameIds.size()));

        JsonArray idList = new JsonArray();
        for (String gameId : gameIds) {
            idList.add(gameId);
        }

        paramJson.add("idList", idList);

        ResponseParser responseParser = new ResponseParser(117, apiCallback);
        GameApiManager.getInstance().getCloudGamePageListByIds(responseParser, paramJson);
    }

    public static void processCursor(GameRecordSyncer syncer, Cursor cursor) {
        syncer.uploadCursorIds(cursor);
    }

    public void saveGameBeans(List<GameRankBean> data) {
        List<ContentValues> beans = new ArrayList<>();
        // data must not be null; an empty list still leads to a bulk insert call with no rows.
        for (GameRankBean bean : data) {
            ContentValues values = new ContentValues();
            values.put("game_id", bean.getId());
            values.put("icon_url", bean.getName());
            values.put("name", bean.getIcon());
            values.put("description", bean.getDesc());
            values.put("score", Float.valueOf(bean.getRating()));
            values.put("status", bean.getCategory());
            values.put("type", bean.getAuthor());
            values.put("pkg", bean.getTag());
            values.put("cloud_id", bean.getUrl());
            values.put("url", bean.getSummary());
            beans.add(values);
        }

        DbManager dbManager = DbManager.getInstance(context.getApplicationContext());
        dbManager.bulkInsertAsync(beans, null, null, null);
    }
}
