/*
 * Closes the game detail screen on a tap by finishing the activity it was built with, exactly as
 * the back listener does.
 */
package com.elvevan.optimal.component.gamecategory;

import android.view.View;

/**
 *  关闭
 */
public class GameDetailCloseListener implements View.OnClickListener {

    public final GameDetailActivity activity;

    public GameDetailCloseListener(GameDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
