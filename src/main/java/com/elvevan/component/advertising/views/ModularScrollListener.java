/*
 * Saves a horizontal list's scroll offset into its module bean each time scrolling comes to rest.
 * ScrollRestoreTask can then scroll a rebound list back by the same amount.
 */
package com.elvevan.component.advertising.views;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.elvevan.component.basecomponent.bean.GameRankSearchBean;

public class ModularScrollListener extends RecyclerView.OnScrollListener {
    public final RecommendView recommendView;
    public final GameRankSearchBean.ModularListBean modularBean;

    public ModularScrollListener(RecommendView recommendView, GameRankSearchBean.ModularListBean modularBean) {
        this.recommendView = recommendView;
        this.modularBean = modularBean;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state is saved, so offsets during drags and flings are never stored.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            modularBean.setScrollOffset(recyclerView.computeHorizontalScrollOffset());
        }
    }
}
