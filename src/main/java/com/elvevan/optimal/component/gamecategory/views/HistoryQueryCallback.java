/*
 * Receives the history cursor from DbManager, parses it through the group view, keeps the first
 * ten games in the group's shared games list, and shows or hides the group and its more button to
 * match. The cursor is closed in the finally block even when parsing or a view update throws, and
 * exceptions are printed and swallowed. The insert, update and delete callbacks do nothing.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.database.Cursor;
import android.view.View;

import com.elvevan.component.basecomponent.db.DbManager;
import com.elvevan.optimal.component.gamecategory.model.GameItem;

import java.util.ArrayList;

/**
 * Fills the history group with at most ten games read from the database.
 */
public class HistoryQueryCallback implements DbManager.QueryCallback {
    public final HistoryGroupView groupView;

    public HistoryQueryCallback(HistoryGroupView view) {
        groupView = view;
    }

    @Override
    public void onQueried(Cursor data) {
        try {
            // Created once and then reused; the more button's listener reads this same list.
            if (groupView.games == null) {
                groupView.games = new ArrayList<GameItem>();
            }
            ArrayList<GameItem> items = groupView.parseCursor(data);
            // scroll back to the start when the most recent game has changed
            if (items != null && groupView.games != null &&
                    items.size() > 0 && groupView.games.size() > 0 &&
                    items.get(0).getName() != null &&
                    !items.get(0).getName().equals(groupView.games.get(0).getName()) &&
                    groupView.historyRecycler != null) {
                groupView.historyRecycler.scrollToPosition(0);
            }
            groupView.games.clear();
            // Example: 15 parsed games keep indices 0 to 9 and show the more button, while exactly
            // 10 keep all of them and hide it.
            if (items.size() > 10) {
                groupView.games.addAll(items.subList(0, 10));
            } else {
                groupView.games.addAll(items);
            }
            if (groupView.games.size() > 0) {
                groupView.expand();
                if (items.size() > 10) {
                    groupView.moreButton.setVisibility(View.VISIBLE);
                } else {
                    groupView.moreButton.setVisibility(View.GONE);
                }
            } else {
                // An empty result collapses the group, and setGames still runs with the empty
                // list.
                groupView.collapse();
            }
            groupView.setGames(groupView.games);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (data != null) {
                data.close();
            }
        }
    }

    @Override
    public void onInserted() {

    }

    @Override
    public void onUpdated() {

    }

    @Override
    public void onDeleted() {

    }
}
