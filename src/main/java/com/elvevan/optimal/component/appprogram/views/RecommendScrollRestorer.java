/*
 * Reapplies a row's stored horizontal offset when run as a Runnable; scrollBy moves relative to
 * the current position, so the saved value is reached exactly only when the row starts at offset
 * 0.
 */
package com.elvevan.optimal.component.appprogram.views;

import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;

/**
 * Restores the saved horizontal scroll offset of the recommendation list.
 */
public class RecommendScrollRestorer implements Runnable {

    public final RecommendtView recommendView;
    public final AppModularBean.ModularListBean modularBean;

    public RecommendScrollRestorer(RecommendtView recommendView, AppModularBean.ModularListBean modularBean) {
        this.recommendView = recommendView;
        this.modularBean = modularBean;
    }

    @Override
    public void run() {
        RecommendtView.getRecyclerView(recommendView).scrollBy(modularBean.getScrollOffset(), 0);
    }
}
