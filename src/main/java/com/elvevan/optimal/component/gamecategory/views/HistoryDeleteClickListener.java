/*
 * Asynchronously deletes the stored rows whose game_id equals the getName value of the history
 * item it was built with, passing no query callback.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.db.DbManager;

/**
 * Deletes the game of a history item from the database.
 */
public class HistoryDeleteClickListener extends NoMultiClickListener {
    public final HistoryItemView itemView;

    public HistoryDeleteClickListener(HistoryItemView view) {
        super();
        itemView = view;
    }

    @Override
    public void onNoMultiClick(View v) {
        String where = "game_id = ?";
        // The id fills the ? placeholder as a bound argument, and the null callback is cast to
        // DbManager.QueryCallback to pick that overload of deleteAsync.
        DbManager.getInstance(itemView.context).deleteAsync(where,
                new String[]{String.valueOf(itemView.game.getName())}, (DbManager.QueryCallback) null);
    }
}
