/*
 * AppBarLayout behavior that adds one step to both nested-scroll callbacks. After the default
 * handling, during a non-touch scroll (a fling), it checks whether the bar has reached its fully
 * expanded or fully collapsed offset. If it has, it stops the target's non-touch nested scroll,
 * which ends the fling at that limit.
 */
package cn.telvebex.gamehall.util.recycylerview;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * AppBarLayout的Behavior：fling阶段滑到边界时停止嵌套滚动
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {


    public FixAppBarLayoutBehavior() {
        super();
    }

    /**
     * CoordinatorLayout uses this constructor when the behavior is named in a layout attribute.
     */
    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Pre-scroll passes the whole requested dy; onNestedScroll below passes only the part the
        // target could not consume.
        handleNestedScroll(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        handleNestedScroll(dyUnconsumed, child, target, type);
    }

    public final void handleNestedScroll(int dy, AppBarLayout child, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // 仅在Fling阶段处理
            int currentVerticalOffset = getTopAndBottomOffset();
            // An offset of 0 means fully expanded and -totalScrollRange means fully collapsed. For
            // example, with a range of 300, an offset of -300 and dy 12, the bar cannot collapse
            // further, so the fling is stopped.
            if ((dy < 0 && currentVerticalOffset == 0) || (dy > 0 && currentVerticalOffset == -child.getTotalScrollRange())) {
                // 当子布局滑到边界位置时，停止fling滑动
                ViewCompat.stopNestedScroll(target,ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
