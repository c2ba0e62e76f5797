/*
 * Restores a module's horizontal position by scrolling RecommendView's recycler view by the offset
 * stored in the bean.
 */
package com.elvevan.component.advertising.views;

import com.elvevan.component.basecomponent.bean.GameRankSearchBean;

public class ScrollRestoreTask implements Runnable {
    public final RecommendView recommendView;
    public final GameRankSearchBean.ModularListBean modularBean;

    public ScrollRestoreTask(RecommendView recommendView, GameRankSearchBean.ModularListBean modularBean) {
        this.recommendView = recommendView;
        this.modularBean = modularBean;
    }

    @Override
    public void run() {
        // scrollBy is relative, so the saved position is reached only when the list starts at
        // offset 0.
        RecommendView.getRecyclerView(recommendView).scrollBy(modularBean.getScrollOffset(), 0);
    }
}
