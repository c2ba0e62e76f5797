/*
 * Keeps the game history table in step with broadcasts. An add action inserts a history row built
 * from the intent extras, and a delete action removes rows by game id. Both writes go through
 * DbManager's async calls with no completion callback.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.elvevan.component.basecomponent.db.DbManager;

/**
 * 游戏历史数据更新接收器
 */
public class HistoryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A switch on a null string throws NullPointerException, so intents without an action are
        // dropped first.
        if(intent.getAction() == null){
            return;
        }
        switch(intent.getAction()){
            case "com.elvevan.optimal.addHistory":
                ContentValues contentValues = new ContentValues();
                contentValues.put("game_id", intent.getStringExtra("game_id"));
                contentValues.put("url", intent.getStringExtra("url"));
                contentValues.put("detail_url", intent.getStringExtra("detail_url"));
                contentValues.put("icon_url", intent.getStringExtra("icon_url"));
                contentValues.put("name", intent.getStringExtra("name"));
                contentValues.put("description", intent.getStringExtra("description"));
                String scoreString = intent.getStringExtra("score");
                // A missing or unparsable score falls back to 9.0; e.g. "8.5" stores 8.5 and "abc"
                // stores 9.0.
                float score = 9.0f;
                if (scoreString != null) {
                    try {
                        score = Float.parseFloat(scoreString);
                    } catch (NumberFormatException e) {
                        score = 9.0f;
                    }
                }
                contentValues.put("score", score);
                contentValues.put("status", "2");
                contentValues.put("type", "3");
                // The row is stamped with the current time in epoch milliseconds.
                contentValues.put("time", System.currentTimeMillis());
                DbManager.getInstance(context.getApplicationContext()).insertAsync(contentValues, null);
                break;
            case "com.elvevan.optimal.deleteHistory":
                String id = intent.getStringExtra("game_id");
                String selection = "game_id = ?";
                // Removes every row with that game_id; a missing extra becomes the text "null"
                // through String.valueOf.
                DbManager.getInstance(context.getApplicationContext()).deleteAsync(selection, new String[]{String.valueOf(id)}, null);
                break;
        }
    }
}
