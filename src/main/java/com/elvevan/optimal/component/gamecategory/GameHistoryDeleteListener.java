/*
 * Click handler for the history delete button: on each click that NoMultiClickListener lets
 * through, it asks the activity's adapter to delete the currently selected items.
 */
package com.elvevan.optimal.component.gamecategory;

import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public class GameHistoryDeleteListener extends NoMultiClickListener {
    public final GameHistoryActivity activity;

    public GameHistoryDeleteListener(GameHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoMultiClick(View v) {
        // The delete is skipped when the activity has no adapter, so a click then does nothing
        // instead of throwing.
        if (GameHistoryActivity.getAdapter(activity) != null) {
            GameHistoryActivity.getAdapter(activity).deleteSelected();
        }
    }
}
