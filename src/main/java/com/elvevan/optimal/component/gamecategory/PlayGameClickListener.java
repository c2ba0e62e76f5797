/*
 * Restarts game loading on a tap: the play activity first switches to its loading state, then
 * starts loading the game.
 */
package com.elvevan.optimal.component.gamecategory;

import android.view.View;

public class PlayGameClickListener implements View.OnClickListener {

    public final PlayGameActivity activity;

    public PlayGameClickListener(PlayGameActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.showLoadingState();
        activity.loadGame();
    }
}
