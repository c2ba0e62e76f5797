/*
 * Snap helper for horizontally paged grids: it takes PagerSnapHelper's target and rounds it down
 * to the first item of its column, so paging always stops on a column boundary.
 */
package cn.telvebex.gamehall.widget.recyclerview.grid;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

/**
 * 横向网格一次翻一列：停下的位置取到所在列的第一项（每列 spanCount 项）
 */
public class PagerSnapWithSpanCountHelper extends PagerSnapHelper {

    private final int spanCount;
    private final boolean reverse;

    public PagerSnapWithSpanCountHelper(int spanCount, boolean reverse) {
        // Clamped to at least 1, so the modulo below never divides by zero.
        this.spanCount = Math.max(1, spanCount);
        this.reverse = reverse;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Reverse layouts negate the horizontal fling velocity before the base class picks a
        // target.
        int position = super.findTargetSnapPosition(layoutManager, reverse ? -velocityX : velocityX, velocityY);
        if (position == RecyclerView.NO_POSITION) {
            return position;
        }
        // Rounds down to the column start: with spanCount 3, position 7 becomes 6.
        return position - position % spanCount;
    }
}
