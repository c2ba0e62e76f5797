/*
 * Closes the game detail screen when the back control is tapped, by finishing the activity passed
 * to the constructor.
 */
package com.elvevan.optimal.component.gamecategory;

import android.view.View;

/**
 *  返回
 */
public class GameDetailBackListener implements View.OnClickListener {

    public final GameDetailActivity activity;

    public GameDetailBackListener(GameDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View variant) {
        activity.finish();
    }
}
