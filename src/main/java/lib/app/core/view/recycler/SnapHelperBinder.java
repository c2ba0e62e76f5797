/*
 * Attaches a pager-style snap to a RecyclerView so a fling stops with one item centred. It also
 * finds which adapter position sits at the centre; that lookup works on its own, from the attached
 * children, without the helper.
 */
package lib.app.core.view.recycler;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

/**
 * 横向套餐列表一次停在一张卡片上
 */
public class SnapHelperBinder {

    private final PagerSnapHelper helper = new PagerSnapHelper();

    public void attach(RecyclerView recyclerView) {
        helper.attachToRecyclerView(recyclerView);
    }

    /**
     * The adapter position of the child nearest the list's centre, or -1.
     */
    public static int snappedPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null || manager.getChildCount() == 0) {
            return -1;
        }
        boolean horizontal = manager.canScrollHorizontally();
        // Measured in the list's own coordinates, the same ones child edges use; a width of 1080
        // gives 540.
        int centre = horizontal ? recyclerView.getWidth() / 2 : recyclerView.getHeight() / 2;
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < manager.getChildCount(); i++) {
            android.view.View child = manager.getChildAt(i);
            // When two children are equally close, the earlier one is kept because the comparison
            // is strict.
            int childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2 : (child.getTop() + child.getBottom()) / 2;
            int distance = Math.abs(childCentre - centre);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = manager.getPosition(child);
            }
        }
        return best;
    }
}
