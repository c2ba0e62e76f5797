package com.elvevan.component.fastGame.item_view;

/**
 * 横向滚动列表恢复滚动位置的任务
 */
public class HorizontalScrollTask implements Runnable {

    public final HorizontalView horizontalView;

    public HorizontalScrollTask(HorizontalView horizontalView) {
        this.horizontalView = horizontalView;
    }

    @Override
    public void run() {
        // scrollBy is relative, so the current offset is subtracted from the saved offset to
        // restore the same position.
        HorizontalView.getRecyclerView(horizontalView).scrollBy(HorizontalView.getModularData(horizontalView).getScrollOffset()
                - HorizontalView.getRecyclerView(horizontalView).computeHorizontalScrollOffset(), 0);
    }

}
