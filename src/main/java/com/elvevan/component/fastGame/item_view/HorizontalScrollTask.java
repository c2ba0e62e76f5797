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
        // scrollBy is relative, so the saved offset restores the same position only if the list
        // starts at offset 0.
        HorizontalView.getRecyclerView(horizontalView).scrollBy(HorizontalView.getModularData(horizontalView).getScrollOffset(), 0);
    }

}
