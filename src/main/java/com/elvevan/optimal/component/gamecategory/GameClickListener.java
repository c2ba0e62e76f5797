/*
 * Handles a retry click on the game list page. On page 1 it shows loading and reloads the layout
 * config; on later pages it turns a trailing refresh row into a visible loading row and schedules
 * the next page, unless message 0 is already queued on the fragment's handler.
 */
package com.elvevan.optimal.component.gamecategory;

import android.view.View;

import com.elvevan.optimal.component.gamecategory.model.GameGroup;
import com.elvevan.optimal.component.gamecategory.model.RefreshItem;

import java.util.ArrayList;

public class GameClickListener implements View.OnClickListener {

    public final GameFragment fragment;

    public GameClickListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (GameFragment.getPage(fragment) == 1) {
            fragment.showLoading();
            fragment.loadLayoutConfig();
        } else {
            // The groups are copied into a new list, so setGroups receives a different list
            // instance from the one the adapter returned.
            ArrayList<GameGroup> newItems = new ArrayList<>();
            newItems.addAll(GameFragment.getAdapter(fragment).getGroups());
            if (newItems.size() > 0) {
                GameGroup gameGroup = newItems.get(newItems.size() - 1);
                if (gameGroup.getType() == 6 && gameGroup instanceof RefreshItem) {
                    RefreshItem refreshItem = (RefreshItem) gameGroup;
                    refreshItem.setLoading(true);
                    refreshItem.setVisible(true);
                    GameFragment.getAdapter(fragment).setGroups(newItems);
                }
            }
            if (!GameFragment.getHandler(fragment).hasMessages(0)) {
                fragment.scheduleRefresh();
            }
        }
    }
}
