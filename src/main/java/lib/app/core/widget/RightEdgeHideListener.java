/*
 * Updates the floating button when its hide animation at the right edge ends, setting state 3 and
 * clearing dragging. A cancelled animation only clears dragging and leaves the state unchanged.
 */
package lib.app.core.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import cn.telvebex.gamehall.widget.DragFloatActionButton;

/**
 * 菜单按钮贴右边半透明隐藏后：记为“三个图标 + 半透明”，可再拖动
 */
public class RightEdgeHideListener extends AnimatorListenerAdapter {

    private final DragFloatActionButton button;

    public RightEdgeHideListener(DragFloatActionButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        button.state = 3;
        button.dragging = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        button.dragging = false;
    }
}
