/*
 * Expands the game description on a tap: its line cap is raised to 1000 and the "more" control is
 * hidden, and nothing in this listener collapses it again.
 */
package com.elvevan.optimal.component.gamecategory;

import android.view.View;

public class GameDetailExpandListener implements View.OnClickListener {

    public final GameDetailActivity activity;

    public GameDetailExpandListener(GameDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.gameDescription.setMaxLines(1000);
        activity.gameMore.setVisibility(View.GONE);
    }
}
