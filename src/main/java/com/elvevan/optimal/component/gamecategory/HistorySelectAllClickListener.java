/*
 * Flips the history screen's select-all flag on a filtered click, relabels the button with the
 * opposite action, and pushes the new flag to the adapter when one exists.
 */
package com.elvevan.optimal.component.gamecategory;

import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

/**
 * 游戏历史页面全部选中点击事件
 */
public class HistorySelectAllClickListener extends NoMultiClickListener {
    private final GameHistoryActivity activity;

    public HistorySelectAllClickListener(GameHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoMultiClick(View v) {
        GameHistoryActivity.setAllSelected(activity, !GameHistoryActivity.isAllSelected(activity));
        // Once all items are selected the button offers to clear the selection; otherwise it
        // offers to select all.
        if (GameHistoryActivity.isAllSelected(activity)) {
            GameHistoryActivity.getSelectAllButton(activity).setText(activity.getString(R.string.game_history_not_select_all));
        } else {
            GameHistoryActivity.getSelectAllButton(activity).setText(activity.getString(R.string.game_history_select_all));
        }
        if (GameHistoryActivity.getAdapter(activity) != null) {
            GameHistoryActivity.getAdapter(activity).setAllSelected(GameHistoryActivity.isAllSelected(activity));
        }
    }
}
