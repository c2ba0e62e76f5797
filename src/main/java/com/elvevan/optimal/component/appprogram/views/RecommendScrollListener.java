/*
 * Records how far a horizontal recommendation row has been scrolled, writing the offset into the
 * row's data bean each time scrolling comes to rest so it can be reapplied later.
 */
package com.elvevan.optimal.component.appprogram.views;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;

/**
 * Saves recommendation row scroll offset when horizontal scroll stops.
 */
public class RecommendScrollListener extends RecyclerView.OnScrollListener {

    public final RecommendtView recommendView;
    public final AppModularBean.ModularListBean modularBean;

    public RecommendScrollListener(RecommendtView recommendView, AppModularBean.ModularListBean modularBean) {
        this.recommendView = recommendView;
        this.modularBean = modularBean;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Read only at idle, so a fling stores its final resting offset rather than the
            // positions it passes through.
            int offset = recyclerView.computeHorizontalScrollOffset();
            modularBean.setScrollOffset(offset); // 存储滑动位置
        }
    }
}
