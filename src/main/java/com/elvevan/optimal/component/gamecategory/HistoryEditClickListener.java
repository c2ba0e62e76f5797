/*
 * Toggles the game history screen between browsing and edit mode on a click that passes the
 * repeat-click filter. Entering edit mode shows the bottom bar, resets select-all to off and
 * disables the delete button; leaving it hides the bar. Either way the adapter then receives the
 * new mode and the current select-all flag.
 */
package com.elvevan.optimal.component.gamecategory;

import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

/**
 * 游戏历史页面编辑状态回调
 */
public class HistoryEditClickListener extends NoMultiClickListener {
    private final GameHistoryActivity activity;

    public HistoryEditClickListener(GameHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoMultiClick(View v) {
        // The flag is flipped first, so every check below reads the new mode.
        GameHistoryActivity.setEditMode(activity, !GameHistoryActivity.isEditMode(activity));
        if (GameHistoryActivity.isEditMode(activity)) {
            GameHistoryActivity.getEditDoneText(activity).setText(R.string.game_history_cancel);
            GameHistoryActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
            GameHistoryActivity.getSelectAllButton(activity).setText(activity.getString(R.string.game_history_select_all));
            // Each edit session starts with nothing selected, which is why the delete button
            // starts disabled.
            GameHistoryActivity.setAllSelected(activity, false);
            GameHistoryActivity.getDeleteButton(activity).setTextColor(activity.getResources().getColor(R.color.history_del_disable_color));
            GameHistoryActivity.getDeleteButton(activity).setEnabled(false);
        } else {
            GameHistoryActivity.getEditDoneText(activity).setText(R.string.game_history_edit);
            GameHistoryActivity.getBottomLayout(activity).setVisibility(View.GONE);
        }
        if (GameHistoryActivity.getAdapter(activity) != null) {
            GameHistoryActivity.getAdapter(activity).setSelectMode(GameHistoryActivity.isEditMode(activity));
            GameHistoryActivity.getAdapter(activity).setAllSelected(GameHistoryActivity.isAllSelected(activity));
        }
    }
}
