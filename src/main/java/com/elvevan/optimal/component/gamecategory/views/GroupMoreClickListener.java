/*
 * Pushes the group's current games into its adapter, if one exists, and then starts
 * GameHistoryActivity as a new task from the group's context.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.optimal.component.gamecategory.GameHistoryActivity;

/**
 * Opens the full game history list.
 */
public class GroupMoreClickListener extends NoMultiClickListener {
    public final HistoryGroupView groupView;

    public GroupMoreClickListener(HistoryGroupView view) {
        super();
        groupView = view;
    }

    @Override
    public void onNoMultiClick(View v) {
        // The adapter may not exist yet; the activity is still launched in that case, with no
        // adapter updated.
        if (groupView.adapter != null) {
            groupView.adapter.setItems(groupView.games);
        }
        Intent intent = new Intent(groupView.context, GameHistoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        groupView.context.startActivity(intent);
    }
}
