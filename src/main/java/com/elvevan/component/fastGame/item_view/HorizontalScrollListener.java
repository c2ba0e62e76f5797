/*
 * Records how far a HorizontalView's RecyclerView has scrolled sideways, storing the pixel offset
 * on the view's modular data.
 */
package com.elvevan.component.fastGame.item_view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * 监听横向滚动视图的滚动
 */
public class HorizontalScrollListener extends RecyclerView.OnScrollListener {

    public final HorizontalView horizontalView;

    public HorizontalScrollListener(HorizontalView horizontalView) {
        this.horizontalView = horizontalView;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Saving only when the list goes idle records the settled offset once per drag or fling,
        // not the passing values mid-scroll.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            HorizontalView.getModularData(horizontalView).setScrollOffset(recyclerView.computeHorizontalScrollOffset());
        }
    }

}
