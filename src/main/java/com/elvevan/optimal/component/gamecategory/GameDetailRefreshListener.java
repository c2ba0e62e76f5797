/*
 * Reloads the whole game detail screen: it shows the loading state first, then fires the detail,
 * comment-status, user-comment and comment-list requests in that order.
 */
package com.elvevan.optimal.component.gamecategory;

import android.view.View;

public class GameDetailRefreshListener implements View.OnClickListener {

    public final GameDetailActivity activity;

    public GameDetailRefreshListener(GameDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLoading();
        activity.requestGameDetail();
        activity.requestUserCommentStatus();
        activity.requestUserComment();
        activity.requestComments();
    }
}
