/*
 * Keeps the detail activity's first visible list position current by asking it to recompute on
 * every scroll state change.
 */
package com.elvevan.optimal.component.gamecategory;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

public class GameDetailScrollListener extends RecyclerView.OnScrollListener {

    public final GameDetailActivity activity;

    public GameDetailScrollListener(GameDetailActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // This runs on state transitions such as dragging, settling and idle, not for every
        // scrolled pixel.
        activity.updateFirstVisiblePosition();
    }
}
