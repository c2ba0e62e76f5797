/*
 * Applies adapter events to the history screen. Selection changes update the activity's
 * all-selected flag, the select-all button label and the delete button. Refreshes may scroll the
 * list to the top, and an empty history resets the screen to its non-editing layout. All screen
 * state is read and written through static accessors on GameHistoryActivity.
 */
package com.elvevan.optimal.component.gamecategory;

import android.view.View;

public class SelectionStateListener implements GameHistoryActivity.HistoryActionListener {
    public final GameHistoryActivity activity;

    public SelectionStateListener(GameHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(boolean isAllSelected, int selectedCount) {
        // The flag is stored on the activity first and then read back, so the button label always
        // follows the stored value.
        GameHistoryActivity.setAllSelected(activity, isAllSelected);
        if (GameHistoryActivity.isAllSelected(activity)) {
            GameHistoryActivity.getSelectAllButton(activity).setText(activity.getString(R.string.game_history_not_select_all));
        } else {
            GameHistoryActivity.getSelectAllButton(activity).setText(activity.getString(R.string.game_history_select_all));
        }
        // The delete button is enabled in its normal color only while at least one item is
        // selected; a count of zero greys it out and disables it.
        if (selectedCount != 0) {
            GameHistoryActivity.getDeleteButton(activity).setTextColor(activity.getResources().getColor(R.color.history_del_normal_color));
            GameHistoryActivity.getDeleteButton(activity).setEnabled(true);
        } else {
            GameHistoryActivity.getDeleteButton(activity).setTextColor(activity.getResources().getColor(R.color.history_del_disable_color));
            GameHistoryActivity.getDeleteButton(activity).setEnabled(false);
        }
    }

    @Override
    public void onDataRefreshed(boolean isEmpty) {
        // Scrolls to the top only when the refresh is reported as empty while the adapter still
        // holds items, and only when both the list and the adapter exist.
        if (isEmpty && GameHistoryActivity.getHistoryList(activity) != null && GameHistoryActivity.getAdapter(activity) != null
                && GameHistoryActivity.getAdapter(activity).getItemCount() > 0) {
            GameHistoryActivity.getHistoryList(activity).scrollToPosition(0);
        }
    }

    @Override
    public void onHistoryEmpty() {
        // Shows the empty layout, leaves edit mode, hides the edit/done text and the bottom bar,
        // and puts select-all and delete back to their unselected, disabled states.
        GameHistoryActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
        GameHistoryActivity.setEditMode(activity, false);
        GameHistoryActivity.getEditDoneText(activity).setText(R.string.game_history_edit);
        GameHistoryActivity.getEditDoneText(activity).setVisibility(View.INVISIBLE);
        GameHistoryActivity.getBottomLayout(activity).setVisibility(View.GONE);
        GameHistoryActivity.getSelectAllButton(activity).setText(activity.getString(R.string.game_history_select_all));
        GameHistoryActivity.setAllSelected(activity, false);
        GameHistoryActivity.getDeleteButton(activity).setTextColor(activity.getResources().getColor(R.color.history_del_disable_color));
        GameHistoryActivity.getDeleteButton(activity).setEnabled(false);
    }
}
