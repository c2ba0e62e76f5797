/*
 * On each frame of a FingerViewGroup rebound, stores the animated distance in the group, scrolls
 * its content by that amount, and then dispatches the drag progress.
 */
package lib.app.core.anim;

import android.animation.ValueAnimator;

import cn.telvebex.gamehall.widget.FingerViewGroup;

/**
 * 回弹动画每一帧：内容随当前距离移动并通知进度
 */
public class DragUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final FingerViewGroup group;

    public DragUpdateListener(FingerViewGroup group) {
        this.group = group;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Float, as from ValueAnimator.ofFloat; any other type makes
        // this cast throw.
        float distance = (float) animation.getAnimatedValue();
        FingerViewGroup.setDragDistance(group, distance);
        // Scroll is the negated, truncated distance: 40.7 becomes (int) 40 and then -40, which
        // shifts the content down by 40 pixels.
        group.setScrollY(-(int) distance);
        FingerViewGroup.dispatchDragProgress(group);
    }
}
