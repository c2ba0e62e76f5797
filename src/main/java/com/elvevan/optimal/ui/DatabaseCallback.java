/*
 * Passes database change notices to the main activity, which queries the game status again on each
 * change.
 */
package com.elvevan.optimal.ui;

import com.elvevan.component.basecomponent.db.DbManager;

public class DatabaseCallback implements DbManager.DataChangeListener {
    public final MainActivity activity;

    public DatabaseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChanged() {
        MainActivity.accessQueryGameStatus(activity);
    }
}
