/*
 * Frames a FingerViewGroup rebound animation. The group is marked as dragging when the animation
 * starts. At the end the drag distance and scroll are reset to zero before the mark is cleared.
 */
package lib.app.core.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import cn.telvebex.gamehall.widget.FingerViewGroup;

/**
 * 回弹开始时记为拖动中，结束时回到原位并清除拖动状态
 */
public class DragAnimatorListener extends AnimatorListenerAdapter {

    private final FingerViewGroup group;

    public DragAnimatorListener(FingerViewGroup group) {
        this.group = group;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        FingerViewGroup.setDragging(group, true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FingerViewGroup.setDragDistance(group, 0);
        group.setScrollY(0);
        // Cleared last, so by the time dragging reads false the group is already back at rest.
        FingerViewGroup.setDragging(group, false);
    }
}
