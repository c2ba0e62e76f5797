/*
 * Watches scrolling of the game download list and sends the fragment's delayed load message when
 * the last row becomes visible, more data is available and message 0 is not already queued.
 */
package com.elvevan.optimal.component.gamecategory;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** Requests the next page once the last item of the list is visible. */
public class GameDownloadScrollListener extends RecyclerView.OnScrollListener {

    public final GameDownloadFragment fragment;

    public GameDownloadScrollListener(GameDownloadFragment fragment) {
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
        // Layouts that are not a LinearLayoutManager are skipped, since the check below needs
        // findLastVisibleItemPosition.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        } else {
            return;
        }
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        int count = recyclerView.getAdapter().getItemCount();
        // An empty list also matches, because findLastVisibleItemPosition returns -1 (NO_POSITION)
        // and count - 1 is -1; with 20 rows the load fires once position 19 shows.
        if (lastPosition == count - 1 &&
                fragment.hasMoreData && !fragment.messageHandler.hasMessages(0)) {

            GameDownloadFragment.accessSendDelayedLoadMessage(fragment);
        }
    }

}
