/*
 * Watches scrolling of the game list and calls scheduleRefresh when the last row is visible, the
 * fragment reports more data and message 0 is not already queued on its handler.
 */
package com.elvevan.optimal.component.gamecategory;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** Requests the next page once the last item of the list is visible. */
public class GameScrollListener extends RecyclerView.OnScrollListener {

    public final GameFragment fragment;

    public GameScrollListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        LinearLayoutManager layoutManager;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        } else {
            return;
        }
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        int count = recyclerView.getAdapter().getItemCount();
        // The check runs on every scroll step, so without the hasMessages(0) guard each step at
        // the bottom would call scheduleRefresh again; an empty list also matches, as -1 equals 0
        // - 1.
        if (lastPosition == count - 1 && fragment.hasMore
                && !GameFragment.getHandler(fragment).hasMessages(0)) {
            fragment.scheduleRefresh();
        }

    }

}
