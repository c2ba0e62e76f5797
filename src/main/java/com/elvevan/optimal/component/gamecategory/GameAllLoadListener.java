/*
 * Answers the adapter's loadMore callback by asking the fragment to auto-play the visible video,
 * and requests no data itself.
 */
package com.elvevan.optimal.component.gamecategory;

public class GameAllLoadListener implements GameContentAdapter.LoadMoreListener {

    public final GameAllFragment fragment;

    public GameAllLoadListener(GameAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        fragment.autoPlayVisibleVideo();
    }
}
